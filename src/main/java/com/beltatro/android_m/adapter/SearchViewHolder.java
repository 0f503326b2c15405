/*
 * Binds a SearchProductEntity to a search result row: name, current price and a placeholder-backed
 * image. When the product has a discount, a discount label and a positive original price are
 * shown, and the name gets a discount prefix.
 */
package com.beltatro.android_m.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.FormatUtil;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

/**
 * Desc:  搜索框的ViewHolder
 */
public class SearchViewHolder extends BaseViewHolder<SearchProductEntity> {

    private TextView goodsName;
    private TextView originPrice;
    private TextView discount;
    private TextView price;
    private ImageView image;
    private ImageView recommend;
    private View opC;
    private View disC;

    public SearchViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_result);
        goodsName = $(R.id.iv_result_good_name);
        originPrice = $(R.id.tv_result_good_origin_price);
        discount = $(R.id.tv_result_good_discount);
        price = $(R.id.iv_result_good_price);
        image = $(R.id.iv_result_pic);
        recommend = $(R.id.iv_result_recommend);

        //分组item
        opC = $(R.id.ll_result_good_origin_price);
        disC = $(R.id.ll_result_good_discount);
        //划线
        originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setData(SearchProductEntity datas) {
        goodsName.setText(datas.getProductName());
        price.setText(datas.getCuPrice());

        // The image URL is built from the base address, the picture directory and the file name.
        GlideUtils.load(getContext(), image, "http://images.mall.example/images", datas.getProPictDir(), datas.getProPictName(), R.mipmap.placehold);

        // offValue is scaled by ten, so 0.85 gives 8.5, while 0 and 1 give 0 and 10.
        double dc = datas.getOffValue() * 10;
        //如果没有折扣就不显示
        if (dc == 0 || dc == 10) {
            // INVISIBLE keeps the discount's space in the row, while GONE removes the original
            // price entirely.
            disC.setVisibility(View.INVISIBLE);
            opC.setVisibility(View.GONE);
        } else {
            disC.setVisibility(View.VISIBLE);
            double originP = datas.getOriginalPrice();
            // An original price of zero or less hides its group.
            if (originP > 0) {
                opC.setVisibility(View.VISIBLE);
                originPrice.setText(FormatUtil.doubleToString(originP));
            } else {
                opC.setVisibility(View.GONE);
            }
            String dc_s = FormatUtil.doubleToString(dc, "0.0");
            // Overwrites the plain name set above with the formatted discount, such as "8.5", put
            // through R.string.xdis in front of it.
            goodsName.setText(ResourceUtil.getString(R.string.xdis, dc_s) + datas.getProductName());
        }
    }
}
