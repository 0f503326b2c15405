/*
 * A sort button: a title plus an up/down arrow pair whose black and grey images show ascending or
 * descending order. isSelected and isUp are public and written directly by SortGroupView, and
 * setArrowDirection reads them to choose the next direction. setDirection, recoverStytle and
 * unSelectedStyle only repaint the arrows, except that recoverStytle also clears isUp.
 */
package com.beltatro.android_m.widget.sortview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 *  排序选择按钮
 */
public class SortView extends RelativeLayout {

    TextView mTitle;//标题
    ImageView icon_up,icon_down;//向上箭头 向下箭头
    LinearLayout icon_linear;//箭头容器

    Context mContext;

    /**
     * Set by SortGroupView; decides whether setArrowDirection toggles or resets.
     */
    public boolean isSelected = false;
    /**
     * True means ascending, shown as a black up arrow.
     */
    public boolean isUp = false;
    public boolean isShowIcon;
    String title;

    public SortView(Context context) {
        this(context,null);
        this.mContext = context;
    }

    public SortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index, 0 for icon visibility (default true) and 1 for the title,
        // before initView, which uses both.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SortView);
        isShowIcon = ta.getBoolean(0,true);
        title = ta.getString(1);
        initView(context);
        ta.recycle();
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sort_view_layout,this);
        icon_linear = (LinearLayout) findViewById(R.id.icon_linear);
        mTitle = (TextView) findViewById(R.id.mTitle);
        icon_up = (ImageView) findViewById(R.id.icon_up);
        icon_down = (ImageView) findViewById(R.id.icon_down);

        icon_linear.setVisibility(isShowIcon?VISIBLE:GONE);
        mTitle.setText(title);
    }

    /**
     * Unselected view: starts at isUp true. Selected view: toggles, so true becomes false and the
     * down arrow turns black.
     */
    public void setArrowDirection(){

        if(isSelected){
            isUp = !isUp;
        }else{
            isUp = true;
        }
        if(isUp){
            icon_up.setImageResource(R.mipmap.arrow_up_black);
            icon_down.setImageResource(R.mipmap.arrow_down_gray);
        }else{
            icon_up.setImageResource(R.mipmap.arrow_up_gray);
            icon_down.setImageResource(R.mipmap.arrow_down_black);
        }
    }

    /**
     * Greys both arrows and resets isUp to false, used when another view takes the selection.
     */
    public void recoverStytle(){
        icon_up.setImageResource(R.mipmap.arrow_up_gray);
        icon_down.setImageResource(R.mipmap.arrow_down_gray);
        isUp = false;
    }

    /**
     * Greys both arrows but keeps isUp unchanged.
     */
    public void unSelectedStyle(){
        icon_up.setImageResource(R.mipmap.arrow_up_gray);
        icon_down.setImageResource(R.mipmap.arrow_down_gray);
    }

    /**
     * Repaints from the argument only; the isUp field is left for the caller to set.
     */
    public void setDirection(boolean isUp){
        if(isUp){
            icon_up.setImageResource(R.mipmap.arrow_up_black);
            icon_down.setImageResource(R.mipmap.arrow_down_gray);
        }else{
            icon_up.setImageResource(R.mipmap.arrow_up_gray);
            icon_down.setImageResource(R.mipmap.arrow_down_black);
        }
    }

}
