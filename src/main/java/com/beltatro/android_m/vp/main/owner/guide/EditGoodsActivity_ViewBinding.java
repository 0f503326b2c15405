/*
 * Connects an EditGoodsActivity's fields to the views of its layout and routes clicks on six of
 * those views to the activity's single onClick method. The constructor looks up each view by
 * resource id inside the given source view and stores it on the target. For clickable views it
 * also keeps the view here and attaches a listener. unbind reverses this: it clears the target's
 * fields, detaches the listeners from the kept views and drops the target, after which a second
 * unbind is rejected.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class EditGoodsActivity_ViewBinding<T extends EditGoodsActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind
     * call is detected.
     */
    protected T target;

    /**
     * Clickable views are held here only so unbind can remove their listeners, since the target's
     * own fields are cleared first; there is one per view that forwards clicks.
     */
    private View view2131755260;
    private View view2131755262;
    private View view2131755266;
    private View view2131755267;
    private View view2131755280;
    private View view2131755281;

    @UiThread
    public EditGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused local for views that need both a field and a listener, so each one is copied into
        // its own field before the next lookup overwrites it.
        View view;
        target.guide_edit_supplyname = Utils.findRequiredViewAsType(source, R.id.guide_edit_supplyname, "field 'guide_edit_supplyname'", TextView.class);
        target.guide_edit_brandsid = Utils.findRequiredViewAsType(source, R.id.guide_edit_brandsid, "field 'guide_edit_brandsid'", TextView.class);
        target.guide_edit_shopnum = Utils.findRequiredViewAsType(source, R.id.guide_edit_shopnum, "field 'guide_edit_shopnum'", TextView.class);
        target.guide_edit_state = Utils.findRequiredViewAsType(source, R.id.guide_edit_state, "field 'guide_edit_state'", TextView.class);
        // The description string only feeds the error message, naming the field and method that
        // needed this view.
        view = Utils.findRequiredView(source, R.id.guide_edit_supplyname_img, "field 'guide_edit_supplyname_img' and method 'onClick'");
        target.guide_edit_supplyname_img = Utils.castView(view, R.id.guide_edit_supplyname_img, "field 'guide_edit_supplyname_img'", ImageView.class);
        view2131755260 = view;
        // The debouncing listener drops rapid repeat clicks and then hands the clicked view to the
        // activity. All six listeners call the same onClick, which must tell them apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_edit_brandsid_img, "field 'guide_edit_brandsid_img' and method 'onClick'");
        target.guide_edit_brandsid_img = Utils.castView(view, R.id.guide_edit_brandsid_img, "field 'guide_edit_brandsid_img'", ImageView.class);
        view2131755262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_edit_state_img, "field 'guide_edit_state_img' and method 'onClick'");
        target.guide_edit_state_img = Utils.castView(view, R.id.guide_edit_state_img, "field 'guide_edit_state_img'", ImageView.class);
        view2131755266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_btn_query, "field 'guide_btn_query' and method 'onClick'");
        target.guide_btn_query = Utils.castView(view, R.id.guide_btn_query, "field 'guide_btn_query'", Button.class);
        view2131755267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a listener are only assigned to the target, so unbind needs no extra
        // reference to them.
        target.guide_query_recyclerview = Utils.findRequiredViewAsType(source, R.id.guide_query_recyclerview, "field 'guide_query_recyclerview'", RecyclerView.class);
        target.guide_rela = Utils.findRequiredViewAsType(source, R.id.guide_rela, "field 'guide_rela'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.guide_btn_lowerFrame, "field 'guide_btn_lowerFrame' and method 'onClick'");
        target.guide_btn_lowerFrame = Utils.castView(view, R.id.guide_btn_lowerFrame, "field 'guide_btn_lowerFrame'", Button.class);
        view2131755280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_btn_sure, "field 'guide_btn_sure' and method 'onClick'");
        target.guide_btn_sure = Utils.castView(view, R.id.guide_btn_sure, "field 'guide_btn_sure'", Button.class);
        view2131755281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.guide_edit_progress = Utils.findRequiredViewAsType(source, R.id.guide_edit_progress, "field 'guide_edit_progress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read once into a local; null means unbind already ran, and a second call
        // throws instead of touching the views again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the activity holds no views after unbinding.
        target.guide_edit_supplyname = null;
        target.guide_edit_brandsid = null;
        target.guide_edit_shopnum = null;
        target.guide_edit_state = null;
        target.guide_edit_supplyname_img = null;
        target.guide_edit_brandsid_img = null;
        target.guide_edit_state_img = null;
        target.guide_btn_query = null;
        target.guide_query_recyclerview = null;
        target.guide_rela = null;
        target.guide_btn_lowerFrame = null;
        target.guide_btn_sure = null;
        target.guide_edit_progress = null;

        // The six detach-and-clear pairs match the six listeners set in the constructor.
        view2131755260.setOnClickListener(null);
        view2131755260 = null;
        view2131755262.setOnClickListener(null);
        view2131755262 = null;
        view2131755266.setOnClickListener(null);
        view2131755266 = null;
        view2131755267.setOnClickListener(null);
        view2131755267 = null;
        view2131755280.setOnClickListener(null);
        view2131755280 = null;
        view2131755281.setOnClickListener(null);
        view2131755281 = null;

        // Cleared last so the guard at the top rejects any later call.
        this.target = null;
    }
}
