/*
 * A LinearLayout that shows an image with an optional caption and a mention badge, configured from
 * XML attributes. The constructor reads the image, text, direction, background, text size and text
 * colour, then sets orientation, centering, background and match_parent params. initView then
 * inflates the child layout and applies the values it was given. setMessageCount stores a count
 * and shows or hides the badge from it; dispearMessageCount hides the badge and replaces its text.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtil;

public class LeftImgRightTextView extends LinearLayout {
	ImageView mStatus;
	TextView mStatusName, mRedPoint;
	private int textColor;
	private int messageCount;

	public LeftImgRightTextView(Context context) {
		this(context, null);
	}

	public LeftImgRightTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeftImgRightTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Styleable indices: 0 image, 1 text, 2 direction, 3 background, 4 text size, 5 text color
		TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.LeftImgRightTextView);
		String itemName = attributes.getString(1);
		Drawable itemDrawable = attributes.getDrawable(0);
		int orientation = attributes.getInt(2, 0);
		int backgroundResId = attributes.getResourceId(3,R.drawable.selector_btn_default);
		// -1 marks an unset text size, so initView keeps the layout's own size unless the value
		// differs from exactly -1.
		int textSize = attributes.getDimensionPixelOffset(4, -1);
		// textColor is stored in a field before initView runs because initView reads it from there
		// instead of taking it as a parameter.
		textColor = attributes.getColor(5, ResourceUtil.getColor(R.color.font_primary_color));
		attributes.recycle();
		// Direction 0, which is also the default when the attribute is unset, gives a horizontal
		// row; any other value stacks the children vertically.
		if (orientation == 0) {
			setOrientation(LinearLayout.HORIZONTAL);
		} else {
			setOrientation(LinearLayout.VERTICAL);
		}

		setGravity(Gravity.CENTER);
		setBackgroundResource(backgroundResId);
		// If a parent later adds this view with its own layout params, those replace the
		// match_parent params set here.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initView(context, itemName, itemDrawable, textSize);
	}

	private void initView(Context context, String itemName, Drawable itemDrawable, int textSize) {
		LayoutInflater.from(context).inflate(R.layout.view_leftimg_righttextview, this);
		mStatus = (ImageView) findViewById(R.id.iv_status);
		mRedPoint = (TextView) findViewById(R.id.v_leftimg_righttext_mention);
		mStatusName = (TextView) findViewById(R.id.tv_status_name);
		if(textSize != -1){
			mStatusName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		if (!TextUtils.isEmpty(itemName)) {
			mStatusName.setText(itemName);
		}else{
			// With no caption, the image is re-centred using RelativeLayout params, so its parent
			// in the inflated layout must be a RelativeLayout. The caption is then removed with
			// GONE.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mStatus.setLayoutParams(layoutParams);
			mStatusName.setVisibility(View.GONE);
		}
		if (itemDrawable != null) {
			mStatus.setImageDrawable(itemDrawable);
		}
		mStatusName.setTextColor(textColor);
	}

	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
		// Worked cases: 5 and 150 both show the badge, while 0 and -3 hide it with INVISIBLE.
		// Neither showing branch writes the number into the badge's text. Each branch checks the
		// current visibility and changes it only when it differs.
		if(messageCount > 0 && messageCount < 100){
			String count = String.valueOf(messageCount);
			if(!TextUtils.isEmpty(count)){
				if(mRedPoint.getVisibility() != View.VISIBLE){
					mRedPoint.setVisibility(View.VISIBLE);
				}
			}
		}else if(messageCount >= 100){
				if(mRedPoint.getVisibility() != View.VISIBLE){
					mRedPoint.setVisibility(View.VISIBLE);
				}
		}else{
			if (mRedPoint.getVisibility() != View.INVISIBLE) {
				mRedPoint.setVisibility(View.INVISIBLE);
			} 
		}
	}

	public void dispearMessageCount() {
		if(mRedPoint.getVisibility() == View.VISIBLE) {
			mRedPoint.setVisibility(View.INVISIBLE);
		}
		// The text is replaced with the string resource named empty on every call, even when the
		// badge was already hidden.
		mRedPoint.setText(getContext().getString(R.string.empty));
	}
}
