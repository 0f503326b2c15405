/*
 * Builds every child in code in the constructor. At the left is a square back-arrow image one bar
 * height wide; in the middle a single-line centered title; at the right a LinearLayout holding a
 * text and an image; along the bottom a one-pixel divider. The setters only change the text,
 * image, listener or visibility of these fixed views. setCustomizedRightView and
 * setCustomizedRightString switch which of the right text and image is shown. The arrow is a small
 * Drawable that strokes a chevron path inside its bounds.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * Title bar: a back arrow at the left, the title in the middle, and at the right either a text or
 * an icon (both hidden until set); an optional divider line along the bottom.
 */
public class TitleHeaderBar extends RelativeLayout {

    private final ImageView mLeftImage;
    private final TextView mTitle;
    private final LinearLayout mRightContainer;
    private final TextView mRightText;
    private final ImageView mRightImage;
    private final View mDivider;

    public TitleHeaderBar(Context context) {
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Bar height in pixels, reused for the left image's square size, the title's height and
        // margins, the right container's height and the divider's offset.
        int height = getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        // Only a minimum, so the bar can still grow taller than this.
        setMinimumHeight(height);

        mLeftImage = new ImageView(context);
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER);
        // The arrow drawable reports 10 dp wide and 20 dp tall, and the CENTER scale type draws it
        // at that size in the middle of the square.
        mLeftImage.setImageDrawable(new BackArrowDrawable(dp(10), dp(2), getResources().getColor(R.color.font_title_color)));
        LayoutParams leftLp = new LayoutParams(height, height);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(mLeftImage, leftLp);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(getResources().getColor(R.color.font_title_color));
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleLp.addRule(CENTER_IN_PARENT);
        // One bar height of margin on each side keeps a long title from running under the left
        // image, which is that wide.
        titleLp.leftMargin = height;
        titleLp.rightMargin = height;
        addView(mTitle, titleLp);

        mRightContainer = new LinearLayout(context);
        mRightContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The 12 dp side padding widens the tap area of the right container around its content.
        mRightContainer.setPadding(dp(12), 0, dp(12), 0);
        mRightText = new TextView(context);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightText.setTextColor(getResources().getColor(R.color.font_title_color));
        // Both right views start GONE, so the right slot shows nothing until a setter turns one
        // on.
        mRightText.setVisibility(GONE);
        mRightContainer.addView(mRightText);
        mRightImage = new ImageView(context);
        mRightImage.setVisibility(GONE);
        mRightContainer.addView(mRightImage);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightContainer, rightLp);

        mDivider = new View(context);
        mDivider.setBackgroundColor(getResources().getColor(R.color.divider_color));
        mDivider.setVisibility(GONE);
        // One pixel tall, not 1 dp.
        LayoutParams dividerLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerLp.topMargin = height - 1; // ALIGN_PARENT_BOTTOM would stretch the wrap_content bar to the whole screen
        addView(mDivider, dividerLp);
    }

    /**
     * Converts dp to pixels and truncates. For example, 10 dp at density 2.75 gives 27.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView getLeftImageView() {
        return mLeftImage;
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        // The listener sits on the whole right container, so taps on its padding, text or icon all
        // reach it.
        mRightContainer.setOnClickListener(listener);
    }

    /**
     * Shows the icon at the right instead of the text; a placeholder icon with a string of its own
     * name (e.g. share) shows that word beside it.
     */
    public void setCustomizedRightView(int resId) {
        mRightImage.setImageResource(resId);
        mRightImage.setVisibility(VISIBLE);
        // Looks for a string resource in the drawable's package whose entry name equals the
        // drawable's. getIdentifier returns 0 when there is none, and then the text is cleared and
        // hidden.
        int word = getResources().getIdentifier(getResources().getResourceEntryName(resId), "string", getResources().getResourcePackageName(resId));
        mRightText.setText(word == 0 ? null : getResources().getString(word));
        mRightText.setVisibility(word == 0 ? GONE : VISIBLE);
        // Made visible again in case hideRightView hid it.
        mRightContainer.setVisibility(VISIBLE);
    }

    /** Shows the text at the right instead of the icon. */
    public void setCustomizedRightString(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        mRightImage.setVisibility(GONE);
        mRightContainer.setVisibility(VISIBLE);
    }

    public void hideRightView() {
        mRightContainer.setVisibility(GONE);
    }

    /** Hides the text slot at the right (a countdown or a word), keeping the icon. */
    public void setTimeCountGone() {
        // The container and icon keep their state; only the text view is hidden.
        mRightText.setVisibility(GONE);
    }

    public void enableShowDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /** A "<" chevron. */
    private static class BackArrowDrawable extends Drawable {
        /**
         * Intrinsic width in pixels; the reported height is twice this.
         */
        private final int mSize;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowDrawable(int size, int stroke, int color) {
            mSize = size;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The path is rebuilt on every draw so it follows the current bounds.
            mPath.reset();
            // The chevron spans the full height, with its tip a quarter of the width in from the
            // left and its arm ends a quarter in from the right. For example, bounds 28 by 56 give
            // the points (21,0), (7,28) and (21,56).
            mPath.moveTo(b.right - b.width() / 4f, b.top);
            mPath.lineTo(b.left + b.width() / 4f, b.exactCenterY());
            mPath.lineTo(b.right - b.width() / 4f, b.bottom);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize * 2;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the stroke is painted and the rest of the bounds stays
            // clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
