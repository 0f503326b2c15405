// Stand-in for the PhotoPicker fork's CircleIndicator2: a row of dots, one per page of a
// ViewPager, with the current page's dot drawn in the selected colour. In OUTSIDE mode the
// selected dot slides along while the pages scroll; in SOLO mode it jumps when a page is chosen.
package me.iwf.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicator2 extends View {

    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    public enum Mode {
        OUTSIDE, SOLO
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mBackground = Color.LTGRAY;
    private int mSelectedBackground = Color.WHITE;
    private float mRadius;
    private Gravity mGravity = Gravity.CENTER;
    private Mode mMode = Mode.SOLO;
    private boolean mStroke;
    private int mPosition;
    private float mOffset;

    public CircleIndicator2(Context context) {
        this(context, null);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setIndicatorLayoutGravity(Gravity gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setIndicatorBackground(int color) {
        mBackground = color;
        invalidate();
    }

    public void setIndicatorSelectedBackground(int color) {
        mSelectedBackground = color;
        invalidate();
    }

    public void setIndicatorRadius(float radius) {
        mRadius = radius;
        requestLayout();
    }

    public void setIndicatorMode(Mode mode) {
        mMode = mode;
        invalidate();
    }

    /** true draws the other pages' dots as rings instead of filled circles. */
    public void setIndicatorStroke(boolean stroke) {
        mStroke = stroke;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mMode == Mode.OUTSIDE) {
                    mPosition = position;
                    mOffset = positionOffset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mMode == Mode.SOLO) {
                    mPosition = position;
                    invalidate();
                }
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * mRadius + strokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float spacing = 3 * mRadius;
        float rowWidth = spacing * (count - 1);
        float firstX;
        if (mGravity == Gravity.LEFT) {
            firstX = getPaddingLeft() + mRadius;
        } else if (mGravity == Gravity.RIGHT) {
            firstX = getWidth() - getPaddingRight() - mRadius - rowWidth;
        } else {
            firstX = (getWidth() - rowWidth) / 2f;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        mPaint.setColor(mBackground);
        mPaint.setStyle(mStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidth());
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * spacing, cy, mRadius, mPaint);
        }
        mPaint.setColor(mSelectedBackground);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(firstX + (mPosition + mOffset) * spacing, cy, mRadius, mPaint);
    }

    private float strokeWidth() {
        return getResources().getDisplayMetrics().density;
    }
}
