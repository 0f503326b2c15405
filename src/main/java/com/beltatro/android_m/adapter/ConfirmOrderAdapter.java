/*
 * Shows the order-confirmation list: one group header with the shop name, and one child row per
 * cart item with its picture, name, colour and size, price and quantity. Freight shows only on the
 * last row. A row whose item has discounts shows a discount line; tapping it fills a shared
 * WheelSelectorWindow, and the view shows that window. Picking an entry marks it selected on the
 * item's list and reports it through `mView.advanceOrder`. `setData`, `setSendCost` and
 * `setValues` change the shared state and call `notifyDataSetChanged`, which re-runs the row
 * binding.
 */
package com.beltatro.android_m.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.BrandcouponsBean;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.order.OrderContract;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.commonlibrary.adapter.LIBViewHolder;
import com.beltatro.commonlibrary.utils.FormatUtil;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ConfirmOrderAdapter extends BaseExpandableListAdapter {
    private List<CartItemEntity> mList;
    private Context mContext;
    private CartToConfirmEntity entity;
    private int selectPosition = 0;
    private WheelSelectorWindow<OrderActivityEntity> discountWindow;
    OrderContract.ConfirmOrderView mView;
    private WheelSelectorWindow<CouponEntity> mCouponWindow;
    private WheelSelectorWindow<BrandcouponsBean> brandWindow;
    private int selectBrandSid;
    /**
     * Set by `setValues` and reset to null when the user picks from the discount wheel. While it
     * is non-null, every discount row re-applies this preset on each bind.
     */
    private String adavalues = null;

    public ConfirmOrderAdapter(CartToConfirmEntity entity, Context mContext, OrderContract.ConfirmOrderView mView) {
        this.entity = entity;
        this.mList = entity.getList();
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public int getGroupCount() {
        // There is only ever one group, the shop in `entity`, so every cart item is a child of it
        // and the group index is ignored below.
        return 1;
    }

    @Override
    public int getChildrenCount(int i) {
        return mList.size();
    }

    @Override
    public Object getGroup(int i) {
        return entity;
    }

    @Override
    public Object getChild(int i, int i1) {
        // The group index is ignored; the child position indexes `mList` directly.
        return mList.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change when items are removed or reordered.
        return false;
    }

    @Override

    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is, so each field below must be set on every bind.
        if (view == null) {
            view = View.inflate(mContext, R.layout.confirm_order_adapter_group_head_layout, null);
        }
        TextView mTvMerchantName = LIBViewHolder.get(view, R.id.mTvMerchantName);
        mTvMerchantName.setText(entity.getShopName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public View getChildView(int i, final int i1, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.condirm_order_adapter_child_layout, null);
        }
        ImageView ivPhoto = LIBViewHolder.get(view, R.id.iv_confirm_order);
        TextView mTvGoodName = LIBViewHolder.get(view, R.id.iv_confirm_order_name);
        final TextView mTvColor = LIBViewHolder.get(view, R.id.tv_confirm_order_color_and_size);
        TextView mTvCount = LIBViewHolder.get(view, R.id.tv_confirm_order_amount);
        final TextView mTvPrice = LIBViewHolder.get(view, R.id.tv_confirm_order_price);
        final RelativeLayout discountRc = LIBViewHolder.get(view, R.id.rl_confirm_order_discount_info);
        final TextView discountInfo = LIBViewHolder.get(view, R.id.tv_confirm_order_discount_info);
        LinearLayout layout = LIBViewHolder.get(view, R.id.li_confirm_order_brand_info);
        TextView brandInfo = LIBViewHolder.get(view, R.id.tv_confirm_order_brand_info);
        LinearLayout mFreightContainer = LIBViewHolder.get(view, R.id.ll_freight);
        TextView mTvdFee = LIBViewHolder.get(view, R.id.tv_confirm_order_freight);

        final CartItemEntity confirmOrderSimpleEntity = mList.get(i1);
        // The picture is loaded from the image base URL plus the item's picture path, with the
        // placeholder shown until it arrives.
        GlideUtils.load(mContext, ivPhoto, "http://images.example/images", confirmOrderSimpleEntity.getProPicture(), R.mipmap.placehold);
        mTvGoodName.setText(confirmOrderSimpleEntity.getName());
        String colorAndSize = ResourceUtil.getString(R.string.colorx, confirmOrderSimpleEntity.getColor(), confirmOrderSimpleEntity.getSize());
        mTvColor.setText(colorAndSize);

        mTvPrice.setText(confirmOrderSimpleEntity.getPromotionPrice());
        mTvCount.setText(String.valueOf(confirmOrderSimpleEntity.getQty()));

        // Freight is shown once, on the last row. `setSendCost` writes the same fee to every item,
        // so the last item's fee stands for the order. The fee must parse as a double.
        if (isLastChild) {
            mTvdFee.setText(FormatUtil.doubleToString(Double.valueOf(confirmOrderSimpleEntity.getFee())));
            mFreightContainer.setVisibility(View.VISIBLE);
        } else {
            mFreightContainer.setVisibility(View.GONE);
        }
        final List<OrderActivityEntity> discountList = confirmOrderSimpleEntity.getDiscountList();
        if (discountList != null && discountList.size() > 0) {
            OrderActivityEntity discountEntity;
            // Cleared first so a recycled row does not keep the previous item's text. Only the
            // first entry with its selected flag set is shown.
            discountInfo.setText("");
            for (Iterator iterator = discountList.iterator(); iterator.hasNext(); ) {
                discountEntity = (OrderActivityEntity) iterator.next();
                boolean isChecked = discountEntity.isSelected();
                if (isChecked) {
                    discountEntity.getSid();
                    discountInfo.setText(discountEntity.getGoodMsg());
                    break;
                }
            }

            discountRc.setVisibility(View.VISIBLE);
            // The list is stored on the view so the click handler reads the list of whatever item
            // this recycled row is bound to now.
            discountRc.setTag(discountList);
            discountRc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysysAgent.track(mContext, "ViewreceiptPage_500005");
                    if (v.getTag() != null && (v.getTag() instanceof List)) {
                        final List<OrderActivityEntity> discountList = (List<OrderActivityEntity>) v.getTag();
                        // The window is built once, from the map of the first list clicked.
                        // `setMap` below refreshes its contents on every click.
                        if (discountWindow == null) {
                            discountWindow = new WheelSelectorWindow<OrderActivityEntity>((Activity) mContext, getMap(discountList));

                        }
                        // The listener is replaced on each click so the callback updates this
                        // row's text view and discount list.
                        discountWindow.setLisetener(new BasePopupwindow.OnSelectedListener<OrderActivityEntity>() {
                            @Override
                            public void callBackSelectedItem(OrderActivityEntity baseWrapWheelString) {
                                // Clearing the preset stops the block at the end of `getChildView`
                                // from overriding the user's choice on later binds.
                                adavalues = null;
                                discountInfo.setText(baseWrapWheelString.getGoodMsg());
                                mView.advanceOrder(baseWrapWheelString, discountList);
                                // Leaves exactly the entries whose sid equals the picked one
                                // selected. For example, with sids 3, 5 and 7, picking 5 leaves
                                // only 5 selected.
                                for (int i = 0; i < discountList.size(); i++) {
                                    discountList.get(i).setSelected(false);
                                    if (discountList.get(i).getSid() == baseWrapWheelString.getSid()) {
                                        discountList.get(i).setSelected(true);
                                    }
                                }
                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                        discountWindow.setMap(getMap(discountList));
                        // The adapter only prepares the window; the view decides how to show it.
                        mView.showDiscountWindow(discountWindow);
                    }
                }
            });
        } else {
            discountRc.setVisibility(View.GONE);
        }
        // adavalues is read as a 1-based position into the discount list, and "0" also picks the
        // first entry. For example, "2" selects index 1, while "0" and "1" both select index 0. It
        // must parse as an int no larger than the list size. This runs on every bind of such a
        // row until a discount is picked in the wheel, so advanceOrder is called again whenever
        // the row is redrawn.
        if (adavalues != null && discountList != null && discountList.size() > 0) {
            int i2 = Integer.parseInt(adavalues);
            if (i2 != 0) {
                discountInfo.setText(discountList.get(i2 - 1).getGoodMsg());
                discountList.get(i2 - 1).setSelected(true);
                mView.advanceOrder(discountList.get(i2 - 1), discountList);
                Log.e("test_again", i2 + "---" + discountList.get(i2 - 1).getGoodMsg());
            } else {
                discountInfo.setText(discountList.get(i2).getGoodMsg());
                discountList.get(i2).setSelected(true);
                mView.advanceOrder(discountList.get(i2), discountList);
                Log.e("test_again2", i2 + "---" + discountList.get(i2).getGoodMsg());
            }
        }
        return view;
    }

    /**
     * The TreeMap orders wheel entries by ascending sid, so sids 7 and 3 appear as 3 then 7.
     * Entries with the same sid collapse to the last one.
     */
    private Map<Integer, OrderActivityEntity> getMap(List<OrderActivityEntity> list) {
        Map<Integer, OrderActivityEntity> map = new TreeMap();
        for (OrderActivityEntity orderActivityEntity : list)
            map.put(orderActivityEntity.getSid(), orderActivityEntity);

        return map;
    }

    /**
     * Builds the same sid-keyed, sid-ordered map as `getMap`, for brand coupons.
     */
    private Map<Integer, BrandcouponsBean> getbrandcouponsMap(List<BrandcouponsBean> list) {
        Map<Integer, BrandcouponsBean> map = new TreeMap<>();
        for (BrandcouponsBean brandcouponsBean : list)
            map.put(brandcouponsBean.getSid(), brandcouponsBean);
        return map;
    }

    /**
     * Replaces both the header entity and the child list, then redraws everything.
     */
    public void setData(CartToConfirmEntity entity) {
        this.entity = entity;
        this.mList = entity.getList();
        notifyDataSetChanged();
    }

    /**
     * Compares only against the first item's fee, so `mList` must be non-empty and `fineCost4`
     * non-null. It then writes the same fee to every item and redraws only when the fee changed.
     */
    public void setSendCost(String fineCost4) {
        if (!fineCost4.equals(mList.get(0).getFee())) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setFee(fineCost4);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The redraw makes `getChildView` apply this preset to every discount row it binds.
     */
    public void setValues(String adavalues) {
        this.adavalues = adavalues;
        Log.e("sid_3", adavalues + "---");
        notifyDataSetChanged();
    }
}
