/*
 * Callback that receives the clicked view, its list position and that item.
 */
package com.beltatro.commonlibrary.adapter;

import android.view.View;

/**
 * 列表项（或项内控件）的点击
 */
public interface OnItemClickListener<T> {

    void onItemClick(View v, int position, T data);
}
