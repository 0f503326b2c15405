/*
 * A settings-style row that inflates a fixed layout and styles its title and description from the
 * PersonalItemView attributes. The constructor reads every attribute into fields first, and
 * initView then uses those fields, so colours and sizes must be read before inflation runs. After
 * construction, callers change only the description, the sex label and the arrow's visibility; the
 * title and divider stay as the XML set them. getText returns the description text with
 * surrounding whitespace trimmed.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

public class PersonalStarItemView extends RelativeLayout {

    private TextView mTitle, mDes, mSex;
    private View mDivider;
    private ImageView mArrow;
    /**
     * Fixed title width in pixels, applied only when the title gets custom layout params.
     */
    private float mTitleWith;
    private float titleTextSize;
    private float contentTextSize;
    private int titleColor;
    private int contentColor;
    private int ArrowImageResourceId;

    public PersonalStarItemView(Context context) {
        this(context, null);
    }

    public PersonalStarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalStarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attributes are read by raw index rather than by named R.styleable constants, so each
        // index must match the attribute order in the PersonalItemView declaration.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        String title = typedArray.getString(0);
        String des = typedArray.getString(1);
        boolean enableDivider = typedArray.getBoolean(2, false);
        boolean enableArrow = typedArray.getBoolean(4, false);
        // Defaults to true, so a titled row gets the fixed-width title layout unless the XML turns
        // it off.
        boolean params = typedArray.getBoolean(3, true);
        mTitleWith = typedArray.getDimension(8, getResources().getDimension(R.dimen.DIMEN_112_0PX));
        titleTextSize = typedArray.getDimension(9, getResources().getDimension(R.dimen.DIMEN_34_0PX));
        contentTextSize = typedArray.getDimension(10, getResources().getDimension(R.dimen.DIMEN_34_0PX));
        titleColor = typedArray.getColor(11, Color.parseColor("#999999"));
        contentColor = typedArray.getColor(12, Color.parseColor("#262626"));
        ArrowImageResourceId = typedArray.getResourceId(15,R.mipmap.right_arrow);

        // Recycled only after every value has been copied into locals or fields, since the
        // TypedArray cannot be read afterwards.
        typedArray.recycle();
        initView(context, title, des, enableDivider, enableArrow, params);
    }


    private void initView(Context context, String title, String des, boolean enableDivider, boolean enableArrow,boolean param) {
        LayoutInflater.from(context).inflate(R.layout.view_personal_star_item, this);
        mTitle = (TextView) findViewById(R.id.tv_personal_title);
        mDes = (TextView) findViewById(R.id.tv_personal_des);
        mSex = (TextView) findViewById(R.id.tv_personal_sex);
        mDivider = findViewById(R.id.divider);
        mArrow = (ImageView) findViewById(R.id.iv_personal_arrow);

        // Sizes are applied as raw pixels because getDimension already converted them from their
        // declared unit.
        mTitle.setTextColor(titleColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        mDes.setTextColor(contentColor);
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);

        // These params replace whatever layout the inflated XML gave the title, so any rule not
        // re-added here is lost. The float width is truncated by the cast, for example 112.7
        // becomes 112.
        if (param && !TextUtils.isEmpty(title)) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.width = (int) mTitleWith;
            params.addRule(CENTER_VERTICAL);
            params.leftMargin = (int) getResources().getDimension(R.dimen.DIMEN_28_0PX);

            //设置 topMargin 和 bottomMargin
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            mTitle.setLayoutParams(params);
            mTitle.setText(title);
        } else if (!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }
        // An empty or missing description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(des)) {
            mDes.setText(des);
        }

        // Only switches the divider on; when the flag is false the layout's default visibility
        // stays.
        if (enableDivider) {
            mDivider.setVisibility(View.VISIBLE);
        }
        if (enableArrow) {
            mArrow.setVisibility(View.VISIBLE);
            mArrow.setImageResource(ArrowImageResourceId);
        }
        setBackgroundResource(R.drawable.selector_btn_default);
    }

    public void setDescription(String des) {
        mDes.setText(des);
    }

    /**
     * Null or empty input is ignored, so this cannot clear a sex label that was already shown.
     */
    public void setSex(String sex) {
        if (!TextUtils.isEmpty(sex)) {
            mSex.setText(sex);
        }
    }


    public String getText(){
        return mDes.getText().toString().trim();
    }


    public void clearDescription() {
        mDes.setText("");
    }

    /**
     * Any value other than GONE or VISIBLE, including one that is not a visibility constant, hides
     * the arrow as INVISIBLE and keeps its space.
     */
    public void isShowEnableArrow(int Visibility){
        if (View.GONE == Visibility){
            mArrow.setVisibility(View.GONE);
        } else if (Visibility == View.VISIBLE){
            mArrow.setVisibility(View.VISIBLE);
        } else {
            mArrow.setVisibility(INVISIBLE);
        }
    }

    public void setDescriptionTextColor(int color){
        mDes.setTextColor(color);
    }



}
