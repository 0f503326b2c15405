/*
 * Shows a message row like the text-only holder, with an extra picture loaded centre-cropped from
 * a fixed image base address joined to the entity's picture path.
 */
package com.beltatro.android_m.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

/**
 * des:通知和优惠信息的ViewHolder
 */

public class MsgWithPicHolder extends BaseViewHolder<PrivateMsgEntity> {
    private TextView mTitle;
    private TextView mContent;
    private TextView mTime;
    private ImageView mImg;

    /**
     * Uses the picture layout and also looks up the image view.
     */
    public MsgWithPicHolder(ViewGroup parent) {
        super(parent, R.layout.item_private_msg_notification_with_pic);
        mTitle = $(R.id.tv_msg_title);
        mContent = $(R.id.tv_msg_content);
        mTime = $(R.id.tv_msg_time);
        mImg = $(R.id.iv_msg_ad);
    }

    @Override
    public void setData(PrivateMsgEntity entity) {
        // Empty fields are cleared, so a reused row never keeps the earlier text for them.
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

        // Backslashes in the stored path become forward slashes before the path is appended to the
        // base, so "a\b.jpg" loads as ".../a/b.jpg". getPicture must not return null, or replace
        // throws. The placeholder image shows until the load completes.
        GlideUtils.loadCenterCrop(getContext(), mImg, "http://images.store.example/images/" + entity.getPicture().replace("\\", "/"), R.mipmap.placehold);

    }
}
