/*
 * A search bar that inflates its layout into itself and keeps references to the child views found
 * by id. Its setters pass titles, icons, click listeners and a cart badge's visibility on to those
 * views. Its height is the title bar dimension, plus the status bar height on KitKat and later,
 * where a matching top padding moves the content below the status bar. A subclass may override
 * getViewLayoutId, but the setters rely on the ids looked up in the constructor being present in
 * that layout.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.utils.DisplayUtil;

public class CategorySearchBar extends RelativeLayout{
    private RelativeLayout mMenuToggle;
    private RelativeLayout mSearchContainer;
    private RelativeLayout mScan;
    private TextView mSearchMention;
    private ImageView mRightIcon;
    private ImageView mLeftIcon;
    private TextView mCount;
    public CategorySearchBar(Context context) {
        this(context,null);
    }

    public CategorySearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategorySearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getViewLayoutId is called inside the constructor, so an override runs before any
        // subclass field initializers have run and must not depend on them.
        LayoutInflater.from(context).inflate(getViewLayoutId(), this);
        mSearchMention = (TextView) findViewById(R.id.tv_search_mention);
        mLeftIcon = (ImageView) findViewById(R.id.iv_search_bar_left_icon);
        mSearchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
        mMenuToggle = (RelativeLayout) findViewById(R.id.rl_menu_toggle);
        mScan = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
        mRightIcon = (ImageView) findViewById(R.id.iv_search_bar_right_image);
        mCount = (TextView) findViewById(R.id.tv_cart_count);
    }

    protected int getViewLayoutId() {
        return R.layout.search_bar_category;
    }
    public void setTitle(String title){
        mSearchMention.setText(title);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Worked example: a 48px title bar dimension and a 24px status bar give a measured height
        // of 72 on KitKat and later, and 48 on earlier versions.
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            int statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
            height = height + statusBarHeight;
            this.setPadding(0, statusBarHeight, 0, 0);

        }
        // The children are measured after the padding is set, so on the first pass they already
        // sit below it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width follows the parent's spec size and the height ignores heightMeasureSpec, so a
        // match_parent or fixed height given in XML has no effect on this bar.
        setMeasuredDimension(width, height);
    }

    public RelativeLayout getMenuToggle (){
        return mMenuToggle;
    }
    public void setMenuOnClickListener(OnClickListener l){
        mMenuToggle.setOnClickListener(l);
    }
    public void setSearchOnClickListener(OnClickListener l){
        mSearchContainer.setOnClickListener(l);
    }
    public void setScanOnClick(OnClickListener l){
        mScan.setOnClickListener(l);
    }
    public void setMention(String mention){
        mSearchMention.setText(mention);
    }
    public void setRightIcon(int resource){
        mRightIcon.setImageResource(resource);
    }
    public void setLeftIcon(int resource){
        mLeftIcon.setImageResource(resource);
    }
    /**
     * The count only sets the badge's visibility and is not shown as text. Zero or a negative
     * count uses INVISIBLE, so the badge keeps its space and neighbouring views do not shift.
     */
    public void setCount(int count){
        if(count > 0){
            mCount.setVisibility(View.VISIBLE);
        }else{
            mCount.setVisibility(View.INVISIBLE);
        }
    }
}
