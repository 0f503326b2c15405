/*
 * Holds a private-message row built on the item_search_result layout, with title and icon looked
 * up once. setData writes nothing, so a row shows what the layout or an earlier bind left.
 */
package com.beltatro.android_m.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Desc:  私信消息的ViewHolder
 */
public class PrivateMsgViewHolder extends BaseViewHolder<PrivateMsgEntity> {

    private TextView title;
    private ImageView icon;

    public PrivateMsgViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_result);
        // Both ids are looked up in the item_search_result layout.
        title = $(R.id.iv_msg_title);

        icon = $(R.id.iv_msg_img);
    }

    @Override
    public void setData(PrivateMsgEntity data) {

    }
}
