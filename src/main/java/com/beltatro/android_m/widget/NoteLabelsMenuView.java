/*
 * Overlay menu of label choices whose goods view is bound by ButterKnife after inflation. Callers
 * attach click listeners per label and show or hide the whole menu, and can read where the last
 * touch on the menu ended.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.android_m.R;

public class NoteLabelsMenuView extends RelativeLayout {


    @BindView(R.id.iv_addpicfiter_good)
    TextView mImgGoods;
    ImageView mImgBrand;
    ImageView mImgLabel;
    private float mLastTouchX = -1;
    private float mLastTouchY = -1;

    public NoteLabelsMenuView(Context context) {
        this(context, null, 0);
    }

    public NoteLabelsMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteLabelsMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mContentView = inflate(getContext(), R.layout.layout_menu_addfiterinnotpic, this);
        // Binding must follow the inflate call, since ButterKnife looks up the annotated ids in
        // the inflated content.
        ButterKnife.bind(this, mContentView);
    }

    public void actionClickGoodsLabel(OnClickListener mListener) {
        mImgGoods.setOnClickListener(mListener);
        // Attaching the goods listener also hides the menu, so it stays GONE until showToTop is
        // called.
        setVisibility(GONE);
    }

    public void actionClickBrandLabel(OnClickListener mListener) {
        mImgBrand.setOnClickListener(mListener);
    }

    public void actionLabel(OnClickListener mListener) {
        mImgLabel.setOnClickListener(mListener);
    }

    public float getmLastTouchX() {
        return mLastTouchX;
    }

    public float getmLastTouchY() {
        return mLastTouchY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are kept only on UP or CANCEL, in this view's own coordinate space, and stay
        // -1 until the first such event. The event still goes to RelativeLayout unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void showToTop(){
        setVisibility(View.VISIBLE);
        // bringToFront raises the menu above its siblings in the parent, so it draws over them.
        bringToFront();
    }

    public void hide(){
        setVisibility(View.GONE);
    }
}
