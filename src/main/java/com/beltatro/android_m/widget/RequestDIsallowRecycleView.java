/*
 * A RecyclerView that stops an outer container from taking its touches. On every dispatched and
 * intercepted touch event it asks the registered view and that view's own parent not to intercept,
 * so gestures starting in this list stay with it. With no view registered it behaves as a plain
 * RecyclerView.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class RequestDIsallowRecycleView extends RecyclerView {
    public RequestDIsallowRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestDIsallowRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RequestDIsallowRecycleView(Context context) {
        super(context);
    }

    /**
     * When set, it should have a parent while touches arrive, because both handlers call
     * getParent() on it without a null check.
     */
    public ViewGroup mRequestParent;

    public void setRequestView(ViewGroup mViewGroup){
        mRequestParent = mViewGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent pE) {
        if(mRequestParent != null){
            mRequestParent.requestDisallowInterceptTouchEvent(true);
            mRequestParent.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(pE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeated here as well as in onInterceptTouchEvent so the request is renewed for every
        // event, including ones that reach this view without passing through interception.
        if(mRequestParent != null){
            mRequestParent.requestDisallowInterceptTouchEvent(true);
            mRequestParent.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
