/*
 * Builds a read-only profile row: a title, a description, a sex label, a test image and an
 * optional arrow whose icon can be set in XML. The constructor stores the colours, sizes, width
 * and arrow resource in fields and then calls initView, which inflates the layout into this view
 * and applies them. The public setters change single parts of the row after creation.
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

public class PersonalItemView extends RelativeLayout {
    private TextView mTitle;
    private TextView mDes;
    private TextView mSex;
    private View mDivider;
    private ImageView mTestImg;
    private ImageView mArrow;
    /**
     * The width, sizes, colours and arrow resource are fields because initView reads them. They
     * must be set in the constructor before that call.
     */
    private float mTitleWith;
    private float titleTextSize;
    private float contentTextSize;
    private int ArrowImageResourceId;
    private int titleColor;
    private int contentColor;
    public PersonalItemView(Context context) {
        this(context,null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.PersonalItemView);


        String title = attributes.getString(0);
        String des = attributes.getString(1);

        boolean enableDivider = attributes.getBoolean(2, false);
        boolean enableArrow = attributes.getBoolean(4, false);
        // Unlike the edit rows, this one defaults to true, so a non-empty title gets the fixed
        // width unless XML turns it off.
        boolean params = attributes.getBoolean(3, true);
        mTitleWith = attributes.getDimension(8,getResources().getDimension(R.dimen.DIMEN_112_0PX));
        titleTextSize = attributes.getDimension(9,getResources().getDimension(R.dimen.DIMEN_34_0PX));
        contentTextSize = attributes.getDimension(10,getResources().getDimension(R.dimen.DIMEN_34_0PX));
        titleColor = attributes.getColor(11, Color.parseColor("#999999"));
        contentColor = attributes.getColor(12, Color.parseColor("#262626"));
        // Falls back to the built-in right arrow when no icon is set; the icon is applied only
        // when the arrow is enabled.
        ArrowImageResourceId = attributes.getResourceId(15,R.mipmap.right_arrow);
        attributes.recycle();
        initView(context, title, des, enableDivider, enableArrow, params);
    }

    private void initView(Context context, String title, String des, boolean enableDivider,
                          boolean enableArrow, boolean param) {
        LayoutInflater.from(context).inflate(R.layout.view_personal_item,this);
        mTitle = (TextView) findViewById(R.id.tv_personal_title);
        mDes = (TextView) findViewById(R.id.tv_personal_des);
        mSex = (TextView) findViewById(R.id.tv_personal_sex);
        mTestImg = (ImageView) findViewById(R.id.iv_test_rocky);
        mDivider = findViewById(R.id.divider);
        mArrow = (ImageView) findViewById(R.id.iv_personal_arrow);
        mTitle.setTextColor(titleColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        mDes.setTextColor(contentColor);
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        // A non-empty title with the flag set gets a fixed width, a left margin and vertical
        // centring, with no vertical margins. Otherwise it keeps the layout-defined params.
        if(param && !TextUtils.isEmpty(title)){
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            params.width = (int)mTitleWith;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin=(int)getResources().getDimension(R.dimen.DIMEN_28_0PX);
            mTitle.setLayoutParams(params);
            mTitle.setText(title);
        }else if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(des)) {
            mDes.setText(des);
        }

        if(enableDivider){
            mDivider.setVisibility(View.VISIBLE);
        }
        if(enableArrow){
            mArrow.setVisibility(View.VISIBLE);
            mArrow.setImageResource(ArrowImageResourceId);
        }
        // Applied to the whole row, so the entire view shows the pressed-state selector.
        setBackgroundResource(R.drawable.selector_btn_default);
    }

    /**
     * Unlike setSex, this passes empty input through and replaces the shown text.
     */
    public void setDescription(String des){
        mDes.setText(des);
    }

    public void setSex(String sex){
        // Empty or null input keeps the previous sex text.
        if(TextUtils.isEmpty(sex)) return;
        mSex.setText(sex);
    }

    /**
     * Trimmed copy of the description, so " a " gives "a".
     */
    public String getText(){
        return mDes.getText().toString().trim();
    }
    public void clearDescription() {
        mDes.setText("");
    }

    /**
     * Only GONE and VISIBLE are passed through. Any other value, such as 5, hides the arrow as
     * INVISIBLE, so it keeps its space.
     */
    public void isShowEnableArrow(int Visibility) {
        //是否显示箭头
        if(View.GONE == Visibility){
            mArrow.setVisibility(View.GONE);
        }else if(Visibility == View.VISIBLE){
            mArrow.setVisibility(View.VISIBLE);
        }else{
            mArrow.setVisibility(View.INVISIBLE);
        }
    }

    public void setDescriptionTextColor(int color) {
        mDes.setTextColor(color);
    }
    /**
     * Only shows the image; nothing here hides it again.
     */
    public void setTestImgVisiable(){
        mTestImg.setVisibility(View.VISIBLE);
    }

}
