/*
 * Holds one shopping-cart row: ButterKnife binds the annotated fields from
 * item_shoppingcart_swipe, and setData fills them from a ShoppingcartEntity. Tapping the checkbox
 * toggles the entity's selected flag and asks the presenter to recompute the total for this row's
 * position. The plain name is set first and then replaced by setName, which adds a prefix when the
 * goods status is "0".
 */
package com.beltatro.android_m.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.ShoppingcartEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartPresenter;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

public class ShoppingcartViewHolder extends BaseViewHolder<ShoppingcartEntity>
{
    @BindView(R.id.cb_shopping)
    CheckBox cbShopping;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.shoppingcart_item_content)
    TextView shoppingcartItemContent;
    @BindView(R.id.tv_shopping_amount)
    TextView tvShoppingAmount;
    @BindView(R.id.tv_shopping_price_unit)
    TextView tvShoppingPriceUnit;
    @BindView(R.id.tv_shopping_price)
    TextView tvShoppingPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_shopping_self_get)
    TextView tvShoppingSelfGet;
    private Button delete;
    private TextView name;
    private ShoppingcartPresenter presenter;

    /**
     * Binding runs after the super constructor has inflated the layout, so itemView already
     * exists.
     */
    public ShoppingcartViewHolder(ViewGroup parent, ShoppingcartPresenter mPresenter)
    {
        super(parent, R.layout.item_shoppingcart_swipe);
        ButterKnife.bind(this, itemView);
        presenter = mPresenter;
    }

    /**
     * Replaces the presenter used by the checkbox; if it is null, taps still toggle selection but
     * no total is recomputed.
     */
    public void setPresenter(ShoppingcartPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void setData(ShoppingcartEntity data)
    {
        cbShopping.setChecked(data.isSelected());
        // The listener reads the entity from this tag, which each bind overwrites, so a recycled
        // row toggles the item it currently shows.
        cbShopping.setTag(data);
        cbShopping.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Object tag = v.getTag();
                // instanceof is also false for null, so a missing tag does nothing.
                if (null != tag && tag instanceof ShoppingcartEntity)
                {
                    ShoppingcartEntity entity = (ShoppingcartEntity) tag;
                    entity.setSelected(!entity.isSelected());

                    if (null != presenter)
                    {
                        // getDataPosition gives the presenter this row's index in the data, which
                        // can differ from its adapter position.
                        presenter.caculteTotalPrice(getDataPosition());
                    }

                }
            }
        });
        shoppingcartItemContent.setText(data.getGoodsName());
        initPic(data);
        setName(data);
        tvShoppingAmount.setText(ResourceUtil.getString(R.string.amountx, data.getQuantity()));
        tvShoppingPrice.setText(data.getPrice());

        // The self-pickup line appears only when getZiti is non-empty, and its text comes from the
        // self_get format.
        if (!TextUtils.isEmpty(data.getZiti()))
        {
            tvShoppingSelfGet.setVisibility(View.VISIBLE);
            tvShoppingSelfGet.setText(ResourceUtil.getString(R.string.self_get, data.getZiti()));
        } else
        {
            tvShoppingSelfGet.setVisibility(View.GONE);
        }
    }

    private void initPic(ShoppingcartEntity data)
    {
        GlideUtils.load(getContext(), ivShopping, data.getPicUrl());

        ivShopping.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    /**
     * Builds a spanned name and sets it on the content view, overwriting the plain name that
     * setData set just before.
     */
    private void setName(ShoppingcartEntity data)
    {
        SimplifySpanBuild builder = new SimplifySpanBuild(getContext(), shoppingcartItemContent);
        // 商品状态为 "0" 时加上失效前缀
        if (TextUtils.equals("0", data.getGoodsStatus()))
        {
            builder.appendNormalText("【失效】");
        }

        builder.appendNormalText(data.getGoodsName());
        SpannableStringBuilder nameEx = builder.build();

        shoppingcartItemContent.setText(nameEx);

    }
}
