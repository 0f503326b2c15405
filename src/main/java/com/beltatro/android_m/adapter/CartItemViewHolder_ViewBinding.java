/*
 * Looks up the seven views of a shop group's cart row inside a source view and stores them on a
 * CartItemViewHolder, then clears them again when unbind is called. The constructor must run
 * first, and unbind works only once.
 */
package com.beltatro.android_m.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.ListViewUnderScrollView;

public class CartItemViewHolder_ViewBinding<T extends CartItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartItemViewHolder_ViewBinding(T target, View source) {
        // Kept so that unbind can null out the same holder's fields later.
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type; the quoted field
        // name is used in that error message.
        target.mExpress = Utils.findRequiredViewAsType(source, R.id.tv_cart_express, "field 'mExpress'", TextView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.tv_cart_edit, "field 'mEdit'", TextView.class);
        target.mAll = Utils.findRequiredViewAsType(source, R.id.cb_cartitem_total, "field 'mAll'", CheckBox.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_money, "field 'mPrice'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_cart_total_jian, "field 'mAmount'", TextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.btn_cart_balance, "field 'mBalance'", Button.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_cart_item, "field 'mListView'", ListViewUnderScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // After a first unbind the field is null, so a second call throws instead of silently
        // doing nothing.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mExpress = null;
        target.mEdit = null;
        target.mAll = null;
        target.mPrice = null;
        target.mAmount = null;
        target.mBalance = null;
        target.mListView = null;

        // Clearing the reference marks the binding as released and drops the link to the holder.
        this.target = null;
    }
}
