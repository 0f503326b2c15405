/*
 * Shows the shopping cart as a list of shop groups, each row holding a nested list of that shop's
 * cart items. Every group row and nested item sends its user actions to the shared
 * ShoppingcartPresenter: select or deselect all, change a quantity, check one item, check out, and
 * delete after a confirm dialog. The presenter computes each group's totals and selection state.
 * The rows are then redrawn with notifyDataSetChanged on the outer adapter, which rebuilds the
 * nested adapters from the entities' selected and edit flags. As the presenter's ICartCallBack,
 * this adapter also shows a blocking dialog that reloads the cart.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.WrapCartInfoEntity;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartPresenter;
import com.beltatro.android_m.widget.AmountView;
import com.beltatro.android_m.widget.SwipeMenuLayout;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.dialog.ReLoginDialog;
import com.beltatro.commonlibrary.adapter.LIBBaseAdapter;
import com.beltatro.commonlibrary.adapter.LIBViewHolder;
import com.beltatro.commonlibrary.utils.UIUtils;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class CartItemsAdapter extends LIBBaseAdapter<CartItemsEntity, ShoppingcartPresenter>
    implements ShoppingcartPresenter.ICartCallBack {

    private Context context;
    private String selectId;
    /**
     * Held weakly so the adapter does not keep the activity alive; each get() may return null once
     * the activity is gone.
     */
    private WeakReference<AppBaseActivity> mActivity;

    public CartItemsAdapter(List<CartItemsEntity> data, AppBaseActivity appBaseActivity) {
        super(data);
        mActivity = new WeakReference<>(appBaseActivity);
        // Only the application context is kept strongly; it is used for the analytics tracking
        // calls.
        context = appBaseActivity.getApplicationContext();
    }

    @Override public int getViewTypeCount() {
        return 1;
    }

    @Override public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Builds one shop group's row. A fresh nested CartItemAdapter is created on every call, so the
     * item list always reflects the current entity state after any notifyDataSetChanged.
     */
    @Override public void convert(LIBViewHolder holder, CartItemsEntity entity, int viewType, int position) {
        holder.setText(R.id.tv_cart_express, entity.getShopName());

        final CheckBox cb = (CheckBox) holder.getView(R.id.cb_cartitem_total);
        final TextView totalPrice = (TextView) holder.getView(R.id.tv_cart_money);
        final TextView totalAmount = (TextView) holder.getView(R.id.tv_cart_total_jian);
        final TextView edit = (TextView) holder.getView(R.id.tv_cart_edit);
        final Button balance = (Button) holder.getView(R.id.btn_cart_balance);
        final List<CartItemEntity> cartItems = entity.getCartItems();
        final CartItemAdapter cartItemAdapter = new CartItemAdapter(cartItems, mActivity.get(), position);
        cartItemAdapter.setPresenter(mPresenter.get());
        cartItemAdapter.setParentAdapter(CartItemsAdapter.this);
        // Re-registers this adapter as the presenter's cart callback on every bind, so the
        // presenter's update() calls reach this adapter.
        mPresenter.get().setCartCallBack(this);
        ListView listView = (ListView) holder.getView(R.id.lv_cart_item);
        listView.setAdapter(cartItemAdapter);

        // A click listener is used rather than a change listener, so the setChecked below, which
        // restores the presenter's state, does not fire a select or deselect.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if (cb.isChecked()) {
                    AnalysysAgent.track(context, "ViewCartPage_400004");
                    // The presenter marks every item of this group selected; the redraw that
                    // follows then rebuilds the nested rows with their checkboxes ticked.
                    mPresenter.get().selectAll(position);
                }
                else {
                    AnalysysAgent.track(context, "ViewCartPage_400005");
                    mPresenter.get().deselectAll(position);
                }
                notifyDataSetChanged();
            }
        });

        // The presenter returns this group's price text, item count and whether all items are
        // selected; the header checkbox mirrors that flag instead of its own click state.
        WrapCartInfoEntity wrapCartInfoEntity = mPresenter.get().caculteTotalPrice(position);
        totalPrice.setText(wrapCartInfoEntity.getPrice());
        cb.setChecked(wrapCartInfoEntity.isSelectAll());
        totalAmount.setText(ResourceUtil.getString(R.string.total_amountx, wrapCartInfoEntity.getQty()));
        balance.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AnalysysAgent.track(context, "ViewCartPage_400007");
                // Checkout passes this group's own item list and its row position to the
                // presenter.
                mPresenter.get().getCart(cartItems, position);
            }
        });

        // The label shows the finish text while the group is in edit mode and the edit text
        // otherwise, so a recycled row matches its entity.
        edit.setText(entity.isEdit() ? R.string.update_alert_ok : R.string.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AnalysysAgent.track(context, "ViewCartPage_400001");
                // Flips the group's edit flag; the loop below copies it to each item, and on
                // redraw each nested row expands or closes its swipe menu from that flag.
                entity.setEdit(!entity.isEdit());

                if (entity.isEdit()) {
                    edit.setText(R.string.update_alert_ok);
                }
                else {
                    edit.setText(R.string.edit);
                }

                for (@SuppressWarnings("RedundantCast")
                    CartItemEntity cartItemEntity : cartItems) {
                    cartItemEntity.setEdit(entity.isEdit());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override public int getLayoutId(CartItemsEntity data, int viewType, int position) {
        return R.layout.item_cart;
    }

    public void update(int position) {
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    /**
     * Called by the presenter through ICartCallBack. The dialog cannot be dismissed, so the only
     * way out is the button, which reloads the cart list with argument true.
     */
    @Override public void update() {
        new ReLoginDialog(mActivity.get()).message("购物车有变动，请刷新").sureText("确定").setCancelable(false)
            .setSureOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.get().getShoppingcartResultList(true);
                }
            }).build().show();
    }

    /**
     * 删除dialog
     */
    public void showDeleteDialog(final int parentPosition, final int position, Context ct) {
        final NormalDialog deletedialog = new NormalDialog(ct);
        deletedialog.isTitleShow(false)
            .contentGravity(Gravity.CENTER)
            .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
            .content(ResourceUtil.getString(R.string.delete_cart))
            .btnTextColor(ResourceUtil.getColor(R.color.font_blue), ResourceUtil.getColor(R.color.font_blue))
            .btnText(ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.confirm))
            .cornerRadius(4)
            .widthScale(0.6f)
            .show();
        // Tapping outside is disabled so the dialog closes only through one of its two buttons.
        deletedialog.setCanceledOnTouchOutside(false);
        deletedialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override public void onBtnLeftClick() {
                UIUtils.closeDialog(deletedialog);
            }
        });

        deletedialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override public void onBtnRightClick() {
                // The dialog is closed before removal so that it is no longer showing when the
                // presenter updates the cart.
                UIUtils.closeDialog(deletedialog);
                mPresenter.get().remove(parentPosition, position);
            }
        });
    }

    /**
     * Adapter for the items of one shop group. fatherPosition is the group row index passed at
     * creation, while item.getParentPosition() is read from each entity; quantity updates use the
     * first, and totals and deletion use the second.
     */
    class CartItemAdapter extends LIBBaseAdapter<CartItemEntity, ShoppingcartPresenter> {
        private CartItemsAdapter parentAdapter;
        private WeakReference<AppBaseActivity> mActivity;
        private int fatherPosition;

        public CartItemAdapter(List<CartItemEntity> data, AppBaseActivity appBaseActivity, int fatherPosition) {
            super(data);
            mActivity = new WeakReference<>(appBaseActivity);
            this.fatherPosition = fatherPosition;
        }

        /**
         * Needed so an item checkbox change can redraw the outer list and refresh the group
         * header's totals and select-all box.
         */
        public void setParentAdapter(CartItemsAdapter parentAdapter) {
            this.parentAdapter = parentAdapter;
        }

        @Override public int getLayoutId(CartItemEntity data, int viewType, int position) {
            return R.layout.item_shoppingcart_swipe;
        }

        @Override public void convert(LIBViewHolder holder, final CartItemEntity data, int viewType, final int position) {
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_shopping);
            final ImageView image = (ImageView) holder.getView(R.id.iv_shopping);
            TextView content = (TextView) holder.getView(R.id.shoppingcart_item_content);
            TextView amount = (TextView) holder.getView(R.id.tv_shopping_amount);
            TextView price = (TextView) holder.getView(R.id.tv_shopping_price);
            final AmountView amountView = (AmountView) holder.getView(R.id.amountView);
            final SwipeMenuLayout swipeMenuLayout =
                (SwipeMenuLayout) holder.getView(R.id.sml_shopping);
            Button btnShoppingcartDelete =
                (Button) holder.getView(R.id.btn_shoppingcart_delete);
            final CartItemEntity item = getItem(position);
            // The entity is attached to the views so the click handlers read the item this
            // recycled view is currently bound to.
            checkBox.setTag(item);
            btnShoppingcartDelete.setTag(item);

            final String proDetailSid = item.getProDetailSid();
            final String supplySid = item.getSupplySid();
            final String shopSid = item.getShopSid();
            final String expressType = item.getExpressType();
            final int parentPosition = item.getParentPosition();
            final String cartType = item.getCartType();
            checkBox.setChecked(item.isSelected());

            // Sends the new quantity to the presenter as a string, for example 3 becomes "3".
            // Changing the amount also selects the item and ticks its box.
            amountView.setAddClickListener(new AmountView.OnAddClickListener() {
                @Override public void OnAmountAdd(int amount) {
                    mPresenter.get()
                        .updateCart(fatherPosition, position, proDetailSid, supplySid, shopSid, expressType,
                            amount + "", cartType);
                    item.setSelected(true);
                    checkBox.setChecked(true);
                    mPresenter.get().caculteTotalPrice(parentPosition);
                }
            });
            amountView.setSubClickListener(new AmountView.onSubClickListener() {
                @Override public void onSubAmount(int amount) {
                    mPresenter.get()
                        .updateCart(fatherPosition, position, proDetailSid, supplySid, shopSid, expressType,
                            amount + "", cartType);
                    item.setSelected(true);
                    checkBox.setChecked(true);
                    mPresenter.get().caculteTotalPrice(parentPosition);
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Object tag = v.getTag();
                    // Acts only when the tag is a cart item and the view is a CheckBox. The item's
                    // selected flag follows the box, and totals are recomputed for its group
                    // before the outer list redraws.
                    if (tag != null && (tag instanceof CartItemEntity)){
                        if (v instanceof CheckBox){
                            CartItemEntity item = (CartItemEntity) tag;
                            boolean checked = ((CheckBox)v).isChecked();
                            item.setSelected(checked);
                            AnalysysAgent.track(context,"ViewCartPage_400002");
                            mPresenter.get().caculteTotalPrice(parentPosition);
                            if (parentAdapter != null){
                                parentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // This event is tracked on every click, whether or not the tag check above
                    // passed.
                    AnalysysAgent.track(context,"ViewCartPage_400003");
                }
            });

            swipeMenuLayout.setSwipeIsExpandListener(new SwipeMenuLayout.SwipeIsExpandListener() {
                @Override public void isExpand(boolean isExpand) {
                    // Keeps the entity's edit flag in step with the swipe menu, so a manual swipe
                    // survives rebinding.
                    item.setEdit(isExpand);
                }
            });
            // Restores the menu state from the entity, because recycled views may still be
            // expanded from another item.
            if (item.isEdit()) {
                swipeMenuLayout.expand();
            }
            else {
                swipeMenuLayout.close();
            }

            GlideUtils.load(mActivity.get(), image, "http://images.store.example/images", item.getProPicture(),
                R.mipmap.placehold);
            image.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ActivityUtil.go2Detail(mActivity.get(), item.getProductSid(), item.getSupplySid(),
                        "2", null);
                }
            });
            if (!TextUtils.isEmpty(item.getName())) {
                content.setText(item.getName());
            } else {
                // Cleared explicitly so a recycled row does not keep the previous item's name.
                content.setText("");
            }
            amount.setText(item.getSize());
            amountView.setAmount(item.getQty());
            price.setText(item.getPromotionPrice());
            btnShoppingcartDelete.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AnalysysAgent.track(context,"ViewCartPage_400006");
                    Object tag = v.getTag();
                    if (tag != null && (tag instanceof CartItemEntity)) {
                        // The swipe menu closes before the confirm dialog opens, whether the user
                        // then confirms or cancels.
                        swipeMenuLayout.close();
                        showDeleteDialog(parentPosition, position, mActivity.get());
                    }
                }
            });
        }
    }
}
