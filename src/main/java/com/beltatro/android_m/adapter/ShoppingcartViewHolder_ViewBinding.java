/*
 * Binds and releases the views of a ShoppingcartViewHolder for ButterKnife: the constructor finds
 * each of the eight ids in source and assigns the view to the matching target field, and unbind
 * sets those fields back to null. findRequiredViewAsType fails if a view is missing or of the
 * wrong type, so the layout must contain all eight ids with the expected classes.
 */
package com.beltatro.android_m.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class ShoppingcartViewHolder_ViewBinding<T extends ShoppingcartViewHolder> implements Unbinder
{
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public ShoppingcartViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        target.cbShopping = Utils.findRequiredViewAsType(source, R.id.cb_shopping, "field 'cbShopping'", CheckBox.class);
        target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
        target.shoppingcartItemContent = Utils.findRequiredViewAsType(source, R.id.shoppingcart_item_content, "field 'shoppingcartItemContent'", TextView.class);
        target.tvShoppingAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_amount, "field 'tvShoppingAmount'", TextView.class);
        target.tvShoppingPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_shopping_price_unit, "field 'tvShoppingPriceUnit'", TextView.class);
        target.tvShoppingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_price, "field 'tvShoppingPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvShoppingSelfGet = Utils.findRequiredViewAsType(source, R.id.tv_shopping_self_get, "field 'tvShoppingSelfGet'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbShopping = null;
        target.ivShopping = null;
        target.shoppingcartItemContent = null;
        target.tvShoppingAmount = null;
        target.tvShoppingPriceUnit = null;
        target.tvShoppingPrice = null;
        target.llPrice = null;
        target.tvShoppingSelfGet = null;

        this.target = null;
    }
}
