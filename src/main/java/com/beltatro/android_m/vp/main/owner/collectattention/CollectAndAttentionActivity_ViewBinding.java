/*
 * Connects CollectAndAttentionActivity to its layout: the constructor looks up each required view
 * by id, stores it in the activity's field, and routes clicks on the back area to the activity's
 * onClick. findRequiredView throws when an id is missing, naming the field or method in its
 * message. unbind reverses this by nulling the fields and removing the listener.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class CollectAndAttentionActivity_ViewBinding<T extends CollectAndAttentionActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach its click listener.
     */
    private View titleBarLeftView;


    @UiThread
    public CollectAndAttentionActivity_ViewBinding(final T target, View source) {

        this.target = target;

        target.mTitleBar = Utils.findRequiredView(source, R.id.collect_title, "field 'mTitleBar'");
        target.mRecordContainer = Utils.findRequiredViewAsType(source, R.id.record_list_container, "field 'mRecordContainer'", FrameLayout.class);
        target.mTitleCollect = Utils.findRequiredViewAsType(source, R.id.tv_title_collect, "field 'mTitleCollect'", TextView.class);
        target.mTitleAttention = Utils.findRequiredViewAsType(source, R.id.tv_title_attention, "field 'mTitleAttention'", TextView.class);
        View titleBarLeft = Utils.findRequiredView(source, R.id.rl_collect_title_bar_left, "method 'onClick'");
        titleBarLeftView = titleBarLeft;
        // A DebouncingOnClickListener drops clicks that arrive too soon after a previous one.
        titleBarLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mRecordContainer = null;
        target.mTitleCollect = null;
        target.mTitleAttention = null;

        titleBarLeftView.setOnClickListener(null);
        titleBarLeftView = null;

        this.target = null;
    }
}
