/*
 * Row holder that inflates a layout once, stores itself as the row's tag, and caches child views
 * by id in a SparseArray so repeated lookups skip findViewById. The static get(View, int) gives
 * the same caching to rows built without a holder by storing the cache array itself as the view's
 * tag.
 */
package com.beltatro.commonlibrary.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 列表行的 ViewHolder，缓存行内控件。
 * 静态的 get(View, int) 用于自己写 getView 的适配器：把控件缓存在行的 tag 上。
 */
public class LIBViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final int mLayoutId;

    private LIBViewHolder(ViewGroup parent, int layoutId) {
        this.mLayoutId = layoutId;
        this.mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // This tag is what lets get(View, ViewGroup, int) find and reuse the holder when the row
        // is recycled.
        this.mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 上同一布局的 holder，否则新建（并加载布局）
     */
    static LIBViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof LIBViewHolder) {
            LIBViewHolder holder = (LIBViewHolder) convertView.getTag();
            // A recycled row built for another layout is not reused; a new row is inflated
            // instead.
            if (holder.mLayoutId == layoutId) {
                return holder;
            }
        }
        return new LIBViewHolder(parent, layoutId);
    }

    /**
     * 在 view 中找 id 对应的控件，结果缓存在 view 的 tag 上
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> views;
        // Any other tag, including a LIBViewHolder, is overwritten by a new cache array.
        if (view.getTag() instanceof SparseArray) {
            views = (SparseArray<View>) view.getTag();
        } else {
            views = new SparseArray<>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id caches null, so the next call for that id searches again.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 取控件并设置点击监听
     */
    public <T extends View> T getView(int viewId, View.OnClickListener listener) {
        T view = getView(viewId);
        view.setOnClickListener(listener);
        return view;
    }

    public LIBViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
