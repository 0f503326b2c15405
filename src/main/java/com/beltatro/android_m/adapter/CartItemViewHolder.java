/*
 * Holds one cart group row: ButterKnife binds the group's controls, and setData writes the express
 * type and fills an embedded list with the group's items. The nested adapter inflates the swipe
 * item layout, reuses convertView when one is offered, and shows each item's picture, name,
 * quantity and current price. The presenter can come from the constructor or later from
 * setPresenter.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartPresenter;
import com.beltatro.android_m.widget.ListViewUnderScrollView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.commonlibrary.adapter.LIBViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.List;

public class CartItemViewHolder extends BaseViewHolder<CartItemsEntity> {
    @BindView(R.id.cb_cartitem_total)
    CheckBox mAll;
    @BindView(R.id.tv_cart_edit)
    TextView mEdit;
    @BindView(R.id.btn_cart_balance)
    Button mBalance;
    @BindView(R.id.tv_cart_total_jian)
    TextView mAmount;
    @BindView(R.id.tv_cart_money)
    TextView mPrice;
    @BindView(R.id.tv_cart_express)
    TextView mExpress;
    @BindView(R.id.lv_cart_item)
    ListViewUnderScrollView mListView;
    private RecyclerArrayAdapter<CartItemEntity>  adapter;
    private ShoppingcartPresenter    presenter;

    public CartItemViewHolder(ViewGroup parent, ShoppingcartPresenter mPresenter) {
        super(parent, R.layout.item_cart);
        // Binding has to follow super, because the annotated fields are looked up inside the
        // itemView that super inflates.
        ButterKnife.bind(this, itemView);
        presenter = mPresenter;
    }

    public void setPresenter(ShoppingcartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setData(final CartItemsEntity entity) {

        String expressType = entity.getExpressType();
        mExpress.setText(expressType);
        List<CartItemEntity> cartItems = entity.getCartItems();//获取条目
        // A fresh adapter on every bind means items from a group bound earlier never show up in a
        // reused row.
        CartItemAdapter itemAdapter = new CartItemAdapter(getContext(),R.layout.item_shoppingcart_swipe);
        itemAdapter.addAll(cartItems);
        mListView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * ArrayAdapter for one group's items; it keeps the layout id itself because getView inflates
     * rows by hand.
     */
    static class CartItemAdapter extends ArrayAdapter<CartItemEntity> {
        private int resourceId;

        public CartItemAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            this.resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Inflates only when no recycled view is offered; otherwise the given view is rebound,
            // so every field below has to be set on each call.
            if (null == convertView) {
                view = View.inflate(getContext(), resourceId, null);
            } else {
                view = convertView;
            }
            CheckBox iteCheckBox = LIBViewHolder.get(view, R.id.cb_shopping);
            ImageView iteImageView = LIBViewHolder.get(view, R.id.iv_shopping);
            TextView iteTextView = LIBViewHolder.get(view, R.id.shoppingcart_item_content);
            TextView iteAmountTextView = LIBViewHolder.get(view, R.id.tv_shopping_amount);
            TextView itePriceTextView = LIBViewHolder.get(view, R.id.tv_shopping_price);
            CartItemEntity entity = getItem(position);
            // With no picture path the placeholder is set directly, which also clears an image
            // left over from a reused row.
            if (!TextUtils.isEmpty(entity.getProPicture())) {
                GlideUtils.load(getContext(), iteImageView, "http://images.store.example/images", entity.getProPicture(), R.mipmap.placehold);
            } else {
                iteImageView.setImageResource(R.mipmap.placehold);
            }
            if (!TextUtils.isEmpty(entity.getName())) {
                iteTextView.setText(entity.getName());
            } else {
                iteTextView.setText("");
            }
            // The quantity fills the amountx string resource; for example, a qty of 3 is put into
            // its placeholder.
            iteAmountTextView.setText(ResourceUtil.getString(R.string.amountx, entity.getQty()));
            itePriceTextView.setText(entity.getCurrentPrice());

            return view;
        }
    }
}
