/*
 * Vertical, centered order-status button with a default selector background that takes its icon
 * and status name from the OrderStatusView styleable and shows a count indicator image. Counts
 * only switch that indicator on or off, and no number is written to the count text view here.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class OrderStatusView extends LinearLayout {


    TextView  mMessageCount;
    ImageView mStatus;
    TextView  mStatusName;

    private ImageView mImageView;


    public OrderStatusView(Context context) {
        this(context, null);
    }

    public OrderStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the styleable array, index 0 is the icon and 1 is the title; both are read before
        // recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderStatusView);
        String title = typedArray.getString(1);
        Drawable icon = typedArray.getDrawable(0);

        typedArray.recycle();
        // Orientation, gravity and background are set after super has applied the XML attributes,
        // so they override the same attributes given in XML.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.selector_btn_default);
        initView(context, title, icon);
    }

    private void initView(Context context, String title, Drawable icon) {
        LayoutInflater.from(context).inflate(R.layout.view_order_status, this);
        mStatus = (ImageView) findViewById(R.id.iv_status);
        mMessageCount = (TextView) findViewById(R.id.tv_messge_count);
        mStatusName = (TextView) findViewById(R.id.tv_status_name);
        mImageView = (ImageView) findViewById(R.id.iv_messge_count);
        if (!TextUtils.isEmpty(title)) {
            mStatusName.setText(title);
        }
        if (icon != null) {
            mStatus.setImageDrawable(icon);
        }
    }

    public void setMessageCount(int messageCount) {
        // Every positive count, such as 5 or 250, makes the indicator VISIBLE, since the 1 to 99
        // branch and the 100-and-above branch both show it. A count of 0 or less makes it
        // INVISIBLE, which keeps its space.
        if (messageCount > 0 && messageCount < 100) {
            String s = String.valueOf(messageCount);
            if (!TextUtils.isEmpty(s)) {
                mImageView.setVisibility(View.VISIBLE);
            }
        } else if (messageCount >= 100) {
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.INVISIBLE);
        }
    }
    public void dispearMessageCount() {
        if (mImageView.getVisibility() == View.VISIBLE) {
            mImageView.setVisibility(View.INVISIBLE);
        }
        mMessageCount.setText(getContext().getString(R.string.empty));
    }


}
