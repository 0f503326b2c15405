/*
 * Draws mItems as rows mItemHeight (40 dp) tall, shifted up by mOffset, with two lines framing the
 * middle row. The row whose position is nearest mOffset is drawn darker and is the one
 * getCurrentItems returns. A drag changes mOffset by the finger's vertical movement, clamped
 * between the first and the last item. Any other action, such as up or cancel, animates mOffset to
 * that row's exact position over 150 ms. setPicker replaces the items and scrolls back to the
 * first.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column picker: the texts roll under a middle row, which holds the selected one; after a
 * drag the wheel settles on the nearest text.
 */
public class WheelView extends View {

    /**
     * Rows the view asks room for when its height is not fixed: 5 × 40 dp.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    /** Scroll in pixels; item i is in the middle at i * item height. */
    private float mOffset;
    private float mLastY;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mLinePaint.setColor(0xFFE5E5E5);
        mLinePaint.setStrokeWidth(2);
    }

    public void setPicker(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mOffset = 0;
        invalidate();
    }

    /** Index of the selected text, as the only column; null while there is nothing to pick. */
    public int[] getCurrentItems() {
        if (mItems.isEmpty()) {
            return null;
        }
        return new int[]{current()};
    }

    private int current() {
        // Rounds to the nearest row and clamps to the list. Example: with 40-px rows, an offset of
        // 61 gives 1.525, which rounds to 2, while an offset of 59 gives 1.
        return Math.max(0, Math.min(mItems.size() - 1, Math.round(mOffset / mItemHeight)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; the height asks for five rows, but resolveSize lets an
        // exact or smaller limit win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = Math.max(0, (mItems.size() - 1) * mItemHeight);
                // A finger moving up raises mOffset, which brings later items to the middle.
                // Example: 4 items of 40 px give a max of 120, so an offset of 110 moved up 30 px
                // is clamped to 120.
                mOffset = Math.max(0, Math.min(max, mOffset + mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                return true;
            default:
                // Up, cancel and every other action land here.
                settle();
                return true;
        }
    }

    private void settle() {
        // The target row is fixed now, and the animation only moves toward it, so current() keeps
        // reporting that row while the animation runs.
        mAnimator = ValueAnimator.ofFloat(mOffset, current() * mItemHeight);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shift from a row's center to the text baseline, so the glyphs sit centered on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        int selected = current();
        for (int i = 0; i < mItems.size(); i++) {
            // Item i is centered at centerY when mOffset equals i × row height.
            float y = centerY + i * mItemHeight - mOffset;
            // Rows more than one row height beyond the view are not drawn.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mTextPaint.setColor(i == selected ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(mItems.get(i), getWidth() / 2f, y + baseline, mTextPaint);
        }
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
    }
}
