/*
 * Base ListView adapter that delegates per-row work to subclasses. For each position, getView asks
 * the subclass for a layout id, reuses or inflates a LIBViewHolder for that layout, and has
 * convert bind the item to it. setData and addData change the list and then call
 * notifyDataSetChanged.
 */
package com.beltatro.commonlibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：子类给出每项的布局（getLayoutId）与绑定（convert）。
 * P 为持有的 Presenter，弱引用，通过 mPresenter.get() 取得。
 */
public abstract class LIBBaseAdapter<T, P> extends BaseAdapter {

    protected List<T> mDatas;
    /**
     * Starts as an empty weak reference, so mPresenter.get() returns null instead of throwing
     * before setPresenter is called.
     */
    protected WeakReference<P> mPresenter = new WeakReference<>(null);

    public LIBBaseAdapter() {
        this(null);
    }

    public LIBBaseAdapter(List<T> datas) {
        // A null list becomes an empty ArrayList, so getCount returns 0 instead of failing.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setPresenter(P presenter) {
        this.mPresenter = new WeakReference<>(presenter);
    }

    /**
     * 换成新的数据并刷新
     */
    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 追加一项并刷新
     */
    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * 当前数据（即适配器内部用的同一个列表）
     */
    public List<T> getList() {
        // Returns the adapter's own list, so edits made through it show only after
        // notifyDataSetChanged.
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        T data = getItem(position);
        // The layout id is passed along so that a recycled row built for a different layout gets a
        // newly inflated holder.
        LIBViewHolder holder = LIBViewHolder.get(convertView, parent, getLayoutId(data, viewType, position));
        convert(holder, data, viewType, position);
        return holder.getConvertView();
    }

    /**
     * 该项使用的布局
     */
    public abstract int getLayoutId(T data, int viewType, int position);

    /**
     * 把数据绑定到行上
     */
    public abstract void convert(LIBViewHolder holder, T data, int viewType, int position);
}
