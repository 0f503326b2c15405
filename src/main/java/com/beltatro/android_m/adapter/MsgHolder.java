package com.beltatro.android_m.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

/**
 * des:通知和优惠信息的ViewHolder
 */

public class MsgHolder extends BaseViewHolder<PrivateMsgEntity> {
    private TextView mTitle;
    private TextView mContent;
    private TextView mTime;

    /**
     * The title, content and time views are found once from the text-only notification layout;
     * setData then only sets text.
     */
    public MsgHolder(ViewGroup parent) {
        super(parent, R.layout.item_private_msg_notification);
        mTitle = $(R.id.tv_msg_title);
        mContent = $(R.id.tv_msg_content);
        mTime = $(R.id.tv_msg_time);
    }

    @Override
    public void setData(PrivateMsgEntity entity) {
        // Empty fields are cleared, so a reused view shows no text left over from the
        // previous message.
        if (!TextUtils.isEmpty(entity.getCreateTime())) {
            mTime.setText(entity.getCreateTime());
        } else {
            mTime.setText("");
        }
        if (!TextUtils.isEmpty(entity.getTitle())) {
            mTitle.setText(entity.getTitle());
        } else {
            mTitle.setText("");
        }
        if (!TextUtils.isEmpty(entity.getContent())) {
            mContent.setText(entity.getContent());
        } else {
            mContent.setText("");
        }
    }
}
