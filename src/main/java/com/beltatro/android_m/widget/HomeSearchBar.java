/*
 * A home-screen search bar that inflates its layout into itself, keeps the child views found by
 * id, and passes text, icons, click listeners and a message dot's visibility on to them. Besides
 * the search hint it has a type label, which setLeftIcon hides when an icon takes its place, and a
 * message area that hideMsg removes. Sizing follows the title bar plus status bar rule, but here
 * the normal measure pass runs before the status bar padding is applied.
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

public class HomeSearchBar extends RelativeLayout{
    private RelativeLayout mMenuToggle;
    private RelativeLayout mSearchContainer;
    private RelativeLayout mScan;
    private TextView mSearchMention;
    private TextView mHomeType;
    private ImageView mRightIcon;
    private ImageView mLeftIcon;
    private RelativeLayout mMsg;
    private View mMsgCount;
    public HomeSearchBar(Context context) {
        this(context,null);
    }

    public HomeSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(getViewLayoutId(), this);
        mSearchMention = (TextView) findViewById(R.id.tv_search_mention);
        mHomeType = (TextView)findViewById(R.id.tv_home_type);
        mLeftIcon = (ImageView) findViewById(R.id.iv_search_bar_left_icon);
        mSearchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
        mMenuToggle = (RelativeLayout) findViewById(R.id.rl_menu_toggle);
        mScan = (RelativeLayout) findViewById(R.id.rl_shoppingcart_toggle);
        mMsg = (RelativeLayout) findViewById(R.id.rl_home_msg);
        mMsgCount = findViewById(R.id.v_home_msg);
        mRightIcon = (ImageView) findViewById(R.id.iv_search_bar_right_image);
    }

    protected int getViewLayoutId() {
        return R.layout.search_bar_home;
    }
    public void setTitle(String title){
        mSearchMention.setText(title);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with whatever padding was set before this pass. The first time
        // through, they do not yet allow for the status bar inset that setPadding adds below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            int statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
            height = height + statusBarHeight;
            this.setPadding(0, statusBarHeight, 0, 0);

        }
        // The height ignores heightMeasureSpec. For example, a 48px title bar and a 24px status
        // bar give 72 on KitKat and later.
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
    public void setName(String type){
        mHomeType.setText(type);
    }
    public void setMention(String mention){
        mSearchMention.setText(mention);
    }
    public void setRightIcon(int resource){
        mRightIcon.setImageResource(resource);
    }
    public void setLeftIcon(int resource){
        mLeftIcon.setImageResource(resource);
        // Setting a left icon hides the type label with GONE, which frees its space. setName
        // changes only the text and does not make the label visible again.
        mHomeType.setVisibility(GONE);
    }
    public void hideMsg(){
        // GONE removes the whole message area, including the click target set by
        // setMsgClickLisenter.
        mMsg.setVisibility(GONE);
    }
    public View getTypeView(){
        return mHomeType;
    }
    /**
     * A positive count shows the dot; zero or a negative count hides it with INVISIBLE and keeps
     * its space. The number itself is not displayed.
     */
    public void setMsgCount(int count){
        if(count > 0){
            mMsgCount.setVisibility(View.VISIBLE);
        }else{
            mMsgCount.setVisibility(View.INVISIBLE);
        }
    }
    public void setMsgClickLisenter(OnClickListener lisenter) {
        mMsg.setOnClickListener(lisenter);
    }
}
