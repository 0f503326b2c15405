/*
 * Horizontal stepper built in code from three text cells (minus, amount, plus) separated by
 * one-pixel dividers inside a white box with a grey one-pixel border. The view holds the shown
 * amount and the click handler only proposes values, so the count on screen stays under the
 * caller's control through setAmount.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the amount, "+". A tap does not change the amount by itself; it offers
 * the new amount (one more, or one less but at least 1) to the listener, which decides and calls
 * {@link #setAmount(int)}.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAddClickListener {
        void OnAmountAdd(int amount);
    }

    public interface onSubClickListener {
        void onSubAmount(int amount);
    }

    /**
     * Starts at 1 and changes only through setAmount, which stores any int as given.
     */
    private int mAmount = 1;
    private final TextView mSub;
    private final TextView mAdd;
    private final TextView mAmountText;
    private OnAddClickListener mAddListener;
    private onSubClickListener mSubListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFFFFFFF);
        border.setStroke(1, 0xFFCCCCCC);
        setBackgroundDrawable(border);
        mSub = cell(context, "-");
        mAmountText = cell(context, String.valueOf(mAmount));
        mAdd = cell(context, "+");
        addView(mSub, new LayoutParams(dp(28), LayoutParams.MATCH_PARENT));
        addView(divider(context), new LayoutParams(1, LayoutParams.MATCH_PARENT));
        addView(mAmountText, new LayoutParams(dp(36), LayoutParams.MATCH_PARENT));
        addView(divider(context), new LayoutParams(1, LayoutParams.MATCH_PARENT));
        addView(mAdd, new LayoutParams(dp(28), LayoutParams.MATCH_PARENT));
        mSub.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    private int dp(float value) {
        // applyDimension scales by the screen density and the cast truncates, so 28dp at density
        // 1.5 gives 42px and 36dp gives 54px, while the dividers stay 1px at any density.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF262626);
        view.setText(text);
        return view;
    }

    private View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFFCCCCCC);
        return view;
    }

    public void setAddClickListener(OnAddClickListener listener) {
        mAddListener = listener;
    }

    public void setSubClickListener(onSubClickListener listener) {
        mSubListener = listener;
    }

    public void setAmount(int amount) {
        // Notifies neither listener, so calling it from inside OnAmountAdd or onSubAmount causes
        // no loop.
        mAmount = amount;
        mAmountText.setText(String.valueOf(amount));
    }

    public int getAmount() {
        return mAmount;
    }

    @Override
    public void onClick(View v) {
        // Example: with amount 3, plus offers 4 and minus offers 2; with amount 1, minus does
        // nothing, so a listener never receives less than 1 from a minus tap. With no listener
        // set, a tap is ignored.
        if (v == mAdd) {
            if (mAddListener != null) {
                mAddListener.OnAmountAdd(mAmount + 1);
            }
        } else if (v == mSub && mAmount > 1) {
            if (mSubListener != null) {
                mSubListener.onSubAmount(mAmount - 1);
            }
        }
    }
}
