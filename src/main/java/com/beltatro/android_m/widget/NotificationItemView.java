/*
 * Row view for a notification category that reads a title, an icon and a divider flag from the
 * MessageItemView styleable, then inflates its layout and applies those values once. Afterward
 * callers set or clear an unread count, which is shown as "(n)" and read back by parsing that same
 * text. Callers can also show a hint line in the default color or in gray.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class NotificationItemView extends RelativeLayout {

    private TextView  mMessageCount;
    private ImageView mIcon;
    private TextView    mMessageTitle;
    private TextView tvHint;
    private View               mDivider;

    public NotificationItemView(Context context) {
        this(context, null);
    }

    public NotificationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index into the R.styleable.MessageItemView array: 0 is the icon,
        // 1 the title and 2 the divider flag, which defaults to false. The values are copied out
        // before recycle returns the array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageItemView);
        String title = typedArray.getString(1);
        Drawable icon = typedArray.getDrawable(0);
        boolean enableDivider = typedArray.getBoolean(2, false);
        typedArray.recycle();
        initView(context, title, icon, enableDivider);
    }

    private void initView(Context context, String title, Drawable icon, boolean enableDivider) {
        LayoutInflater.from(context).inflate(R.layout.view_notification_item, this);
        mMessageCount = (TextView) findViewById(R.id.tv_notification_count);
        mIcon = (ImageView) findViewById(R.id.iv_notification_icon);
        mMessageTitle = (TextView) findViewById(R.id.tv_notification_title);
        mDivider = findViewById(R.id.divider_notification);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        // Each attribute only overrides the layout when present. An empty title keeps the layout's
        // text, a missing icon keeps the icon's layout visibility, and the divider is only ever
        // turned on here.
        if (!TextUtils.isEmpty(title)) {
            mMessageTitle.setText(title);
        }
        if (icon != null) {
            mIcon.setImageDrawable(icon);
            mIcon.setVisibility(View.VISIBLE);
        }
        if (enableDivider) {
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setMessageCount(int messageCount) {
        // Any int is written, including 0 and negatives: for example, 5 becomes "(5)" and -3
        // becomes "(-3)". dispearMessageCount is the way to clear it.
        String s = String.valueOf(messageCount);
        if (!TextUtils.isEmpty(s)) {
            if (mMessageCount.getVisibility() != View.VISIBLE) {
                mMessageCount.setVisibility(View.VISIBLE);
            }
            mMessageCount.setText("(" + s + ")");
        }
    }

    public void setHintText(String message){
        tvHint.setVisibility(VISIBLE);
        tvHint.setText(message);
    }
    public void setTvHintGray(String message){
        tvHint.setVisibility(VISIBLE);
        tvHint.setText(message);
        tvHint.setTextColor(Color.GRAY);
    }
    /**
     * INVISIBLE keeps the count's space in the row while the text is replaced with R.string.empty.
     */
    public void dispearMessageCount() {
        if (mMessageCount.getVisibility() == View.VISIBLE) {
            mMessageCount.setVisibility(View.INVISIBLE);
        }
        mMessageCount.setText(getContext().getString(R.string.empty));
    }

    public int getMessageCount() {
        // Drops the first and last characters of the "(n)" form written by setMessageCount,
        // e.g. "(12)" gives 12. Text not in that form, such as no count or the empty-message text,
        // gives 0.
        if (mMessageCount.length() < 3 || mMessageCount.getText().charAt(0) != '(') {
            return 0;
        }
        String charSequence = mMessageCount.getText().subSequence(1, mMessageCount.length()-1).toString();
        return Integer.valueOf(charSequence);
    }




}
