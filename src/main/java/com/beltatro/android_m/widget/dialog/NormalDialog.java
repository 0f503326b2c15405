/*
 * Builds a centred alert 0.88 of the screen wide: a title, a message, a divider line and a row of
 * two equal buttons split by a one-pixel line. Chained setters only store values in fields.
 * onCreateView builds the views once, and setUiBeforShow, run by the base dialog on every start,
 * copies every stored value onto them and rebuilds the rounded background, so a change made
 * between shows appears at the next show. A button listener, once set, replaces the default
 * dismiss, so it has to close the dialog itself. Subclasses and ReLoginDialog set mSingleButton
 * and read the button fields from the same package.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert with an optional title, a message and a cancel (left) and a confirm (right) button, set
 * up by chained calls before show(). A button without a listener just closes the dialog.
 */
public class NormalDialog extends BaseDialog {

    /**
     * Colour of both the line above the buttons and the line between them.
     */
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private boolean mTitleShow = true;
    private String mTitle = "温馨提示";
    private int mTitleTextColor = 0xFF333333;
    /**
     * Only the value 1 changes the layout; 0, the default, and any other value give a left-aligned
     * title and use mContentGravity for the message.
     */
    private int mStyle;
    private String mContent = "";
    /**
     * Ignored while mStyle is 1, which centres the message.
     */
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor = 0xFF383838;
    private String mLeftText = "取消";
    private String mRightText = "确定";
    private int mLeftTextColor = 0xFF333333;
    private int mRightTextColor = 0xFF333333;
    /**
     * Kept in dp and turned into pixels only in setUiBeforShow.
     */
    private float mCornerRadius = 3;
    /** Only the right button shows. */
    boolean mSingleButton;

    private OnBtnLeftClick mOnBtnLeftClick;
    private OnBtnRightClick mOnBtnRightClick;

    private LinearLayout mRoot;
    private TextView mTvTitle;
    private TextView mTvContent;
    /**
     * Package-private so ReLoginDialog can pass the clicked button to its View.OnClickListener.
     */
    TextView mBtnLeft;
    TextView mBtnRight;
    private View mButtonDivider;

    public NormalDialog(Context context) {
        super(context);
        // On a screen 1080 pixels wide, the dialog gets (int)(1080 × 0.88) = 950 pixels.
        widthScale(0.88f);
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    /** 0: title at the left; 1: title and message centred. */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    /** Texts of the left and the right button; a single text is the right button's. */
    public NormalDialog btnText(String... texts) {
        // With no arguments both texts stay as they were; any texts beyond the second are ignored.
        if (texts.length == 1) {
            mRightText = texts[0];
        } else if (texts.length >= 2) {
            mLeftText = texts[0];
            mRightText = texts[1];
        }
        return this;
    }

    /**
     * Follows the same rule as btnText: one colour goes to the right button, two or more set left
     * then right, and none changes nothing.
     */
    public NormalDialog btnTextColor(int... colors) {
        if (colors.length == 1) {
            mRightTextColor = colors[0];
        } else if (colors.length >= 2) {
            mLeftTextColor = colors[0];
            mRightTextColor = colors[1];
        }
        return this;
    }

    /** Corner radius in dp. */
    public NormalDialog cornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return this;
    }

    public void setOnBtnLeftClick(OnBtnLeftClick onBtnLeftClick) {
        mOnBtnLeftClick = onBtnLeftClick;
    }

    public void setOnBtnRightClick(OnBtnRightClick onBtnRightClick) {
        mOnBtnRightClick = onBtnRightClick;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView() {
        Context ctx = getContext();
        mRoot = new LinearLayout(ctx);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(ctx);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // There is no bottom padding; the message's 20 dp top padding supplies the gap.
        mTvTitle.setPadding(dp(20), dp(16), dp(20), 0);
        mRoot.addView(mTvTitle);

        mTvContent = new TextView(ctx);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // At least 64 dp tall, so a short or empty message still gives the dialog a body.
        mTvContent.setMinHeight(dp(64));
        mTvContent.setPadding(dp(20), dp(20), dp(20), dp(20));
        mRoot.addView(mTvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(ctx);
        line.setBackgroundColor(DIVIDER_COLOR);
        mRoot.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtnLeft = createButton(ctx);
        mButtonDivider = new View(ctx);
        mButtonDivider.setBackgroundColor(DIVIDER_COLOR);
        mBtnRight = createButton(ctx);
        // Width 0 with weight 1 splits the row evenly; once the left button and divider are gone,
        // the right button takes the whole row.
        buttons.addView(mBtnLeft, new LinearLayout.LayoutParams(0, dp(45), 1));
        buttons.addView(mButtonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(mBtnRight, new LinearLayout.LayoutParams(0, dp(45), 1));
        mRoot.addView(buttons);

        // The listener field is read at click time, so a listener set after the first show still
        // applies.
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnLeftClick != null) {
                    mOnBtnLeftClick.onBtnLeftClick();
                } else {
                    dismiss();
                }
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnRightClick != null) {
                    mOnBtnRightClick.onBtnRightClick();
                } else {
                    dismiss();
                }
            }
        });
        return mRoot;
    }

    private TextView createButton(Context ctx) {
        TextView button = new TextView(ctx);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return button;
    }

    @Override
    public boolean setUiBeforShow() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // A new drawable on every show picks up a changed corner radius; for example, 3 dp at a
        // density of 3.0 gives 9 pixels.
        background.setCornerRadius(dp(mCornerRadius));
        mRoot.setBackgroundDrawable(background);

        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        // Style 1 centres the title; otherwise it sits at the left, vertically centred.
        mTvTitle.setGravity(mStyle == 1 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);

        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setGravity(mStyle == 1 ? Gravity.CENTER : mContentGravity);

        mBtnLeft.setText(mLeftText);
        mBtnLeft.setTextColor(mLeftTextColor);
        mBtnRight.setText(mRightText);
        mBtnRight.setTextColor(mRightTextColor);
        // A single-button dialog hides the left button and the divider together, so no stray line
        // is left at the edge of the row.
        mBtnLeft.setVisibility(mSingleButton ? View.GONE : View.VISIBLE);
        mButtonDivider.setVisibility(mSingleButton ? View.GONE : View.VISIBLE);
        return false;
    }
}
