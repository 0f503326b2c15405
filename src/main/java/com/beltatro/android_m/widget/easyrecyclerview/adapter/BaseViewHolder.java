package com.beltatro.android_m.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder for one data row of a {@link RecyclerArrayAdapter}; subclasses look their views up with
 * {@link #$(int)} and fill them in {@link #setData(Object)}.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Set by the adapter on bind, so the data position can leave the headers out. */
    RecyclerArrayAdapter<?> mOwnerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position in the adapter's data list, headers not counted. */
    public int getDataPosition() {
        int position = getAdapterPosition();
        if (mOwnerAdapter != null && position != RecyclerView.NO_POSITION) {
            return position - mOwnerAdapter.getHeaderCount();
        }
        return position;
    }
}
