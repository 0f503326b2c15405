/*
 * Binds one purchase-history product into a row: picture, name, and price prefixed by the currency
 * unit. Empty text fields are set to blank so recycled rows do not keep old values. A missing
 * picture falls back to the placeholder image.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

public class GoodsBuyHistoryViewHolder extends BaseViewHolder<ItemBuyGoodsEntity> {
    private ImageView mGoodsPic;
    private TextView   mGoodsName;
    private TextView   mGoodsPrice;
    private final Context mContext;

    public GoodsBuyHistoryViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_goods_buy_history);
        this.mContext = context;
        mGoodsPic = $(R.id.item_goods_pic);
        mGoodsName = $(R.id.item_goods_name);
        mGoodsPrice = $(R.id.item_goods_price);
    }

    @Override
    public void setData(ItemBuyGoodsEntity data) {
        super.setData(data);
        // Three picture cases: an absolute URL, a path plus a picture name under the image base
        // URL, or no usable picture name.
        if (!TextUtils.isEmpty(data.picUrl)) {
            // A `picUrl` that already contains the image host is loaded as it stands.
            if (data.picUrl.contains("http://images.example")) {
                GlideUtils.load(mContext, mGoodsPic, data.picUrl, R.mipmap.placehold);
            } else {
                if (!TextUtils.isEmpty(data.proPictName)) {
                    // Otherwise the base URL, `picUrl` and `proPictName` are handed to this
                    // GlideUtils overload together.
                    GlideUtils.load(mContext, mGoodsPic, "http://images.example/images", data.picUrl, data.proPictName, R.mipmap.placehold);
                } else {
                    GlideUtils.load(mContext, mGoodsPic, "", R.mipmap.placehold);
                }
            }
        } else {
            // With no picture URL, the placeholder is set directly without going through Glide.
            mGoodsPic.setImageResource(R.mipmap.placehold);
        }
        if (!TextUtils.isEmpty(data.goodsName)) {
            mGoodsName.setText(data.goodsName);
        } else {
            mGoodsName.setText("");
        }
        if (!TextUtils.isEmpty(data.retailPrice)) {
            // The currency unit from resources is prefixed to the raw retail price string.
            mGoodsPrice.setText(ResourceUtil.getString(R.string.money_unit)+data.retailPrice);
        } else {
            mGoodsPrice.setText("");
        }
    }
}
