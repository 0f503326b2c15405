/*
 * Top search bar that inflates its layout into itself and looks up the search hint, the menu, scan
 * and message buttons and the two icons once in the constructor. Its setters then only change
 * text, images, visibility or click listeners on those cached views. Its measured height is fixed
 * rather than taken from the layout: the title-bar dimension, plus the status-bar height on KitKat
 * and later, where top padding pushes the content below the status bar.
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

public class MainSearchBar extends RelativeLayout {

    private TextView mSearchMention;
    private RelativeLayout mSearchContainer;
    private RelativeLayout mMenuToggle;
    private RelativeLayout mScan;
    private RelativeLayout mMsg;
    private View       mMsgCount;
    private ImageView  mLeftIcon;
    private ImageView mRightIcon;
    public MainSearchBar(Context context) {
        this(context, null);
    }

    public MainSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getViewLayoutId is called from the constructor, so a subclass that overrides it must
        // return a layout holding every id looked up below, or the matching field is null and its
        // setters fail.
        LayoutInflater.from(context).inflate(getViewLayoutId(), this);
        mSearchMention = (TextView) findViewById(R.id.tv_search_mention);
        mLeftIcon = (ImageView) findViewById(R.id.iv_search_bar_left_icon);
        mSearchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
        mMenuToggle = (RelativeLayout) findViewById(R.id.rl_menu_toggle);
        mScan = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
        mMsg = (RelativeLayout) findViewById(R.id.rl_home_msg);
        mMsgCount = findViewById(R.id.v_home_msg);
        mRightIcon = (ImageView) findViewById(R.id.iv_search_bar_right_image);
    }

    protected int getViewLayoutId() {
        return R.layout.search_bar_main;
    }

    public void setTitle(String title) {
        mSearchMention.setText(title);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout measures the children first, and the height it computes is then replaced.
        // Width is the spec size whatever the mode. For example, a 48dp titlebar_height plus a
        // 24dp status bar gives 72dp, with 24dp of top padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
            defaultHeight += statusBarHeight;
            setPadding(0, statusBarHeight, 0, 0);
        }
        setMeasuredDimension(width, defaultHeight);
    }

    public RelativeLayout getMenuToggle(){
        return mMenuToggle;
    }

    public void setMenuOnClickListener(OnClickListener l) {
        mMenuToggle.setOnClickListener(l);
    }

    public void setSearchOnClickListener(OnClickListener l) {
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
     * 隐藏消息
     */
    public void hideMsg(){
        mMsg.setVisibility(View.GONE);
    }

    /**
     * Only shows or hides the badge view; the number itself is not displayed. INVISIBLE keeps the
     * badge's space, so the bar does not shift when it toggles.
     */
    public void setMsgCount(int count){

        if(count > 0){
            mMsgCount.setVisibility(View.VISIBLE);
        }else{
            mMsgCount.setVisibility(View.INVISIBLE);
        }
    }

    public void setMsgClickLisenter(OnClickListener lisenter){
        mMsg.setOnClickListener(lisenter);
    }
    public void setmLeftClickListener(OnClickListener listener){
        mLeftIcon.setOnClickListener(listener);
    }
}
