/*
 * Row holder for a followed brand: the constructor inflates the row layout and looks up its views,
 * and setData fills the name and icon and binds the clicks. Both the follow icon and the whole row
 * forward to the same OnItemClickListener with the data position and entity, so the listener tells
 * them apart by the clicked view and has to be set before any tap.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

/**
 * 品牌关注条目
 */
public class BrandAttentionViewHolder extends BaseViewHolder<BrandAttentionEntity> {
    ImageView mIcon;
    TextView  mBrandName;
    TextView  mBrandDiscount;
    ImageView mBrandAttention;
    private RelativeLayout     mParent;
    private final Context      mContext;
    private OnItemClickListener mListener;

    public BrandAttentionViewHolder(ViewGroup parent, final Context context) {
        super(parent, R.layout.item_brandattention);
        this.mContext =context;
        mParent =$(R.id.rl_item_brand_parent);
        mIcon = $(R.id.iv_item_brand_pic);
        mBrandName = $(R.id.tv_item_brand_name);
        mBrandDiscount = $(R.id.tv_item_brand_discount);
        mBrandAttention = $(R.id.iv_brand_attention);

    }

    @Override
    public void setData(final BrandAttentionEntity data) {
        super.setData(data);
        // An empty or null name clears the text, so a reused row does not keep the previous
        // brand's name.
        if(!TextUtils.isEmpty(data.brandName)){
            mBrandName.setText(data.brandName);
        }else{
            mBrandName.setText("");
        }
        mBrandAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view,getDataPosition(),data);
            }
        });

        //用户关注的每个条目的点击事件
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view,getDataPosition(),data);
            }
        });
        // Loads brandPictUrl against the fixed image base address, with the placeholder resource
        // passed as the fallback image.
        GlideUtils.load(mContext, mIcon,  "http://images.store.example/images", data.brandPictUrl,R.mipmap.placehold);


    }

    /**
     * The listener is read only when a click happens, so setting it after setData still takes
     * effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

}
