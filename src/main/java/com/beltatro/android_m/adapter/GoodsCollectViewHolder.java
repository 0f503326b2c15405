/*
 * Binds one saved-goods entry to a list row: a Glide-loaded picture, the name with an optional
 * discount prefix, the current price and, only when discounted, a struck-through original price. A
 * discount is any non-empty offValue other than "1" or "0", and the same test decides both the
 * prefix and the original-price display. Empty fields clear their view and hide the matching
 * currency unit, so a reused row keeps nothing from its previous item. Taps on the collect icon go
 * to the listener given through setOnItemClickListener.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;
import com.beltatro.commonlibrary.utils.FormatUtil;

/**
 * des:商品收藏
 */
public class GoodsCollectViewHolder extends BaseViewHolder<GoodsCollectEntity>{

    RelativeLayout mRoot;
    ImageView mIcon;
    TextView mGoodsName;
    TextView mGoodsPrice;
    TextView mGoodsState;
    ImageView mGoodsCollect;
    TextView mMoneyUmit;
    TextView mOriginalPrice;
    TextView mOriginalPriceUmit;
    /**
     * Used only as the Glide context for the picture load in setData.
     */
    private final Context mContext;
    /**
     * Must be set before the collect icon is first tapped, since the click handler calls it
     * directly.
     */
    private OnItemClickListener mListener;
    public GoodsCollectViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_goodscollect);
        mContext = context;
        mRoot = $(R.id.item_root);
        mIcon = $(R.id.iv_item_pic);
        mGoodsName = $(R.id.tv_goodsname);
        mGoodsPrice = $(R.id.tv_goods_price);
        mGoodsState = $(R.id.tv_goods_state);
        mGoodsCollect = $(R.id.iv_goods_collect);
        mMoneyUmit = $(R.id.tv_money_umit);
        mOriginalPrice = $(R.id.tv_goods_originalPrice);
        mOriginalPriceUmit = $(R.id.tv_originalPrice_umit);

    }

    /**
     * Runs for each bind, including recycled rows, so every branch writes all the views it
     * touches.
     */
    @Override
    public void setData(final GoodsCollectEntity data) {
        super.setData(data);
        Glide.with(mContext).load(data.picUrl)
                .crossFade()
                .centerCrop().placeholder(R.color.placehold_color).into(mIcon);

        // The original price shows only when it is present and the item is discounted; otherwise
        // its text is cleared and its unit hidden.
        if (!TextUtils.isEmpty(data.originalPrice)) {

            //商品无折扣时，不显示原价和折扣价
            if (!TextUtils.isEmpty(data.offValue) && !"1".equals(data.offValue) && !"0".equals(data.offValue)) {
                mOriginalPrice.setText(data.originalPrice);
                // setFlags replaces the paint flags outright, leaving strike-through plus
                // anti-aliasing.
                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                mOriginalPriceUmit.setVisibility(View.VISIBLE);
                mOriginalPriceUmit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else{
                mOriginalPrice.setText("");
                mOriginalPriceUmit.setVisibility(View.GONE);
            }
        }else{
            mOriginalPrice.setText("");
            mOriginalPriceUmit.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.productName)){
            //商品名称前显示折扣
            if(!TextUtils.isEmpty(data.offValue)&& !"1".equals(data.offValue) && !"0".equals(data.offValue)){
                // offValue is a fraction and must parse as a number; scaling by ten gives the
                // label, e.g. "0.8" becomes 8.0.
                double disCount = Double.valueOf(data.offValue) * 10;
                String offvalue =  FormatUtil.doubleToString(disCount,"0.0");//折扣
                // Trailing zeros are stripped, so a formatted "8.0" shows as "【8折】" before the
                // name.
                mGoodsName.setText("【" + subZeroAndDot(offvalue) + "折】" + data.productName);
            }else{
                mGoodsName.setText(data.productName);
            }
        }else{
            mGoodsName.setText("");
        }
        // The currency unit is shown only together with a promotion price.
        if(!TextUtils.isEmpty(data.promotionPrice)){
            mGoodsPrice.setText(data.promotionPrice);
            mMoneyUmit.setVisibility(View.VISIBLE);
        }else{
            mGoodsPrice.setText("");
            mMoneyUmit.setVisibility(View.GONE);
        }
        //收藏
        mGoodsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter position and this row's entity, captured when the row was
                // bound.
                mListener.onItemClick(v, getDataPosition(), data);
            }
        });

    }

    /**
     * 使用java正则表达式去掉多余的.与0
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s){
        // Only strings with a dot after the first character are trimmed, so "80" keeps its zero.
        // For example, "8.50" becomes "8.5" and "8.0" becomes "8." and then "8".
        if(s.indexOf(".") > 0){
            // Anchored at the end, the lazy match still has to reach the end, so it removes the
            // whole trailing run of zeros.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    //点击监听
    public void setOnItemClickListener(OnItemClickListener listener){
        // Replaces any earlier listener.
        mListener = listener;
    }

}
