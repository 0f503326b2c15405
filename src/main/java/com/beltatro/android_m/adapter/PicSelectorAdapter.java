/*
 * Shows the chosen photo paths in a grid followed by one trailing "add" tile. The add tile
 * disappears once the list holds maxNum paths. Tapping a photo's clear icon reports its position
 * to OnDeleteClickListener. The caller then changes the list and passes it to updateView to
 * redraw.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.adapter.LIBViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.List;

/**
 * 图片选择适配器
 */

public class PicSelectorAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Defaults to 9 photos.
     */
    private int maxNum = 9;
    private Context context;
    private List<String> photoPaths;
    private LayoutInflater inflater;
    private OnDeleteClickListener onDeleteClickListener;

    public PicSelectorAdapter(Context activity, List<String> photoPaths) {
        context = activity;
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(activity);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public int getCount() {
        // One more slot than there are paths, the last being the add tile; 3 paths give 4 slots.
        return photoPaths == null ? 1 : photoPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so every field below must be reset on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic_selector_simpledrawee, parent, false);
        }
        ImageView sdvPhoto = LIBViewHolder.get(convertView, R.id.iv_refund_photo);
        ImageView ivDel = LIBViewHolder.get(convertView, R.id.iv_refund_pic_clear);
        // Reset here because a recycled view may have been hidden as the add tile.
        convertView.setVisibility(View.VISIBLE);
        // A position equal to the list size is the add tile.
        if (position == photoPaths.size()) {
            GlideUtils.load(context, sdvPhoto, R.mipmap.icon_addpiclabel);
            // With 9 paths and maxNum 9, position 9 equals 9 and the add tile is gone.
            if (position == maxNum) {
                convertView.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the icon's space in the layout.
            ivDel.setVisibility(View.INVISIBLE);
        } else {
            String path = photoPaths.get(position);
            StringBuilder sb = new StringBuilder();
            if (path.startsWith("http://") || path.startsWith("https://")) {
                sb.append(path);
            } else {
                sb.append("file://");
                sb.append(path);
            }
            GlideUtils.load(context, sdvPhoto, sb.toString());
            ivDel.setVisibility(View.VISIBLE);
            ivDel.setOnClickListener(this);
            // onClick reads the position back from this tag.
            ivDel.setTag(position);
        }
        return convertView;
    }

    public void updateView(List<String> photoPaths) {
        // Swaps the list reference, so the adapter then reads the caller's list directly.
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only clear icons tagged with an Integer position are handled, and only when a listener
        // is set.
        if (view.getId() == R.id.iv_refund_pic_clear) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer) {
                if (onDeleteClickListener != null) {
                    int position = (int) tag;
                    onDeleteClickListener.deleteCallBack(position);
                }
            }
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void deleteCallBack(int position);
    }
}
