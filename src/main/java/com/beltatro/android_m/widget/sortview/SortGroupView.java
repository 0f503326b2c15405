/*
 * Arranges four SortView buttons and a filter button in a horizontal row and reports choices
 * through OnSelectedListener. Clicks arrive in onClick, which moves the single selection kept in
 * mSvSelected, flips or resets the arrow direction, and passes a position and an ascending flag to
 * the listener. setlectItem sets the selection from outside, with the callback optional, and
 * recovery greys out the current selection.
 */
package com.beltatro.android_m.widget.sortview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * 四个sortview与筛选按钮的组合
 */

public class SortGroupView extends LinearLayout implements View.OnClickListener {

    SortView mSortView1, mSortView2, mSortView3,mSortView4;//第一个排序按钮 第二个排序按钮 第三个排序按钮 第四个排序按钮
    /**
     * The view that onClick and setlectItem treat as current; recovery greys it out but leaves
     * this field assigned.
     */
    SortView mSvSelected;//已选中的sortview
    TextView filterBtn;//筛选按钮
    OnSelectedListener listener;
    /**
     * Index 0 to 3 of the last clicked sort view; only onClick writes it, setlectItem does not.
     */
    int currentPosition;

    public SortGroupView(Context context) {
        this(context, null);
    }

    public SortGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView inflates children into this view, so the five ids it looks up are expected in
        // sort_group_view_layout before any listener is attached.
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sort_group_view_layout, this);
        mSortView1 = (SortView) findViewById(R.id.mSortView1);
        mSortView2 = (SortView) findViewById(R.id.mSortView2);
        mSortView3 = (SortView) findViewById(R.id.mSortView3);
        mSortView4 = (SortView) findViewById(R.id.mSortView4);
        filterBtn = (TextView) findViewById(R.id.tv_search_filter);

        mSortView1.setOnClickListener(this);
        mSortView2.setOnClickListener(this);
        mSortView3.setOnClickListener(this);
        mSortView4.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The filter button is reported as position 5 with false, and the early return leaves
        // every sort view's state untouched.
        if (id == R.id.tv_search_filter) {
            if (listener != null) {
                listener.onSelected(5, false);
            }
            return;
        }
        // Only the four sort views and the filter button get this listener, so any other click
        // here comes from a SortView.
        SortView sortView = (SortView) v;
        if(mSvSelected!=null){
            mSvSelected.setSelected(false);
            // Switching views: the old one loses its flags and arrows. The new one gets isUp true,
            // but because isSelected is now true, setArrowDirection below flips it, so a newly
            // chosen view ends at false with the down arrow black.
            if(mSvSelected!=sortView){
                mSvSelected.isSelected = false;
                mSvSelected.recoverStytle();
                sortView.isSelected = true;
                sortView.isUp = true;
            }
        }

        // With no earlier selection the view starts ascending; a repeat click on the same view
        // flips its direction.
        sortView.setArrowDirection();
        sortView.isSelected = true;
        // Re-applies the selected state that the earlier setSelected(false) cleared when the same
        // view is clicked again.
        switch (v.getId()) {
            case R.id.mSortView1:
                mSortView1.setSelected(true);
                currentPosition = 0;
                break;
            case R.id.mSortView2:
                mSortView2.setSelected(true);
                currentPosition = 1;
                break;
            case R.id.mSortView3:
                mSortView3.setSelected(true);
                currentPosition = 2;
                break;
            case R.id.mSortView4:
                mSortView4.setSelected(true);
                currentPosition = 3;
                break;
        }
        if(listener!=null){
            listener.onSelected(currentPosition,sortView.isUp);
        }
        mSvSelected = sortView;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int position, boolean isUpSort);
    }

    /**
     * 用于外部设置选中条目
     */
    public void setlectItem(int position,boolean isSelect,boolean isUp){
        setlectItem(position,isSelect,isUp,true);
    }

    /**
     * 用于外部设置选中条目
     * @param position 选中的条目
     * @param isSelect 是否选中
     * @param isUp     升序还是降序
     * @param isCallBack 是否需要回调
     */
    public void setlectItem(int position,boolean isSelect,boolean isUp,boolean isCallBack){
        // tempView stays null when deselecting or when position is outside 0 to 3, which skips the
        // arrow update; the callback below still fires with that position.
        SortView tempView = null;
        switch (position){
            case 0:
                mSortView1.setSelected(isSelect);
                mSortView1.isSelected = isSelect;
                if(isSelect){
                    mSvSelected = tempView = mSortView1;
                }else{
                    mSvSelected = null;
                }
                break;
            case 1:
                mSortView2.setSelected(isSelect);
                mSortView2.isSelected = isSelect;
                if(isSelect){
                    mSvSelected = tempView = mSortView2;
                }else{
                    mSvSelected = null;
                }
                break;
            case 2:
                mSortView3.setSelected(isSelect);
                mSortView3.isSelected = isSelect;
                if(isSelect){
                    mSvSelected = tempView = mSortView3;
                }else{
                    mSvSelected = null;
                }
                break;
            case 3:
                mSortView4.setSelected(isSelect);
                mSortView4.isSelected = isSelect;
                if(isSelect){
                    mSvSelected = tempView = mSortView4;
                }else{
                    mSvSelected = null;
                }
                break;
        }
        // setDirection only repaints, so isUp is set alongside it to keep the next
        // setArrowDirection toggle consistent.
        if(tempView!=null){
            tempView.setDirection(isUp);
            tempView.isUp = isUp;
        }
        if(listener!=null && isCallBack){
            listener.onSelected(position,isUp);
        }
    }

    /**
     * 恢复默认状态
     */
    public void recovery(){
        // Clears the flags and greys both arrows but keeps mSvSelected and isUp; a later click on
        // that view takes the isSelected false branch of setArrowDirection and restarts ascending.
        if(mSvSelected!=null){
            mSvSelected.setSelected(false);
            mSvSelected.isSelected = false;
            mSvSelected.unSelectedStyle();
        }
    }

}
