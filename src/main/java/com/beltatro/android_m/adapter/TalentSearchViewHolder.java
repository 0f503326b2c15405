/*
 * Binds a TalentSearchEntity to a search result row, showing a circular head picture and a user
 * name. The constructor looks up the row's views once through BaseViewHolder's $ helper. setData
 * runs on every bind and sets both views on each call.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

/**
 * 描述 搜索主播holder
 */
public class TalentSearchViewHolder extends BaseViewHolder<TalentSearchEntity> {

    private final Context mContext;
    private ImageView mAttention, mHeadPic;
    private TextView mName;

    public TalentSearchViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_talent_search_result);
        this.mContext = context;
        mHeadPic = $(R.id.item_talent_search_head);
        mName = $(R.id.item_talent_search_name);
        mAttention = $(R.id.item_talent_search_atten_status);
    }

    @Override
    public void setData(TalentSearchEntity data) {
        super.setData(data);
        // With no picture URL the default portrait is set, so a recycled row does not keep the
        // previous user's image.
        if (!TextUtils.isEmpty(data.headPic)) {
            GlideUtils.loadCircle(mContext, mHeadPic, data.headPic, R.mipmap.default_potrait);
        } else {
            mHeadPic.setImageResource(R.mipmap.default_potrait);
        }
        if (!TextUtils.isEmpty(data.username)) {
            mName.setText(data.username);
        } else {
            mName.setText("");
        }
    }
}
