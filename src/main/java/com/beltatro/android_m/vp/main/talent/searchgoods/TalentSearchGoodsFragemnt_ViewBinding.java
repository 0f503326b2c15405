/*
 * Binds the search bar view of a TalentSearchGoodsFragemnt: the constructor looks up
 * sb_talent_search_bar in the given source view and stores it as the target's mBar, and unbind
 * clears that field and the stored target, so unbind is valid only once per binding.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.SearchBar;

public class TalentSearchGoodsFragemnt_ViewBinding<T extends TalentSearchGoodsFragemnt>
        implements Unbinder {
    protected T target;

    @UiThread
    public TalentSearchGoodsFragemnt_ViewBinding(T target, View source) {
        this.target = target;

        target.mBar = Utils.findRequiredViewAsType(source, R.id.sb_talent_search_bar,
                "field 'mBar'", SearchBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBar = null;

        this.target = null;
    }
}
