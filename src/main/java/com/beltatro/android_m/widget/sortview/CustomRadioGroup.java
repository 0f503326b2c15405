/*
 * Keeps one RadioButton checked among all radio buttons anywhere below this layout and reports the
 * checked id to one listener. onFinishInflate starts watch, which walks the view tree depth-first,
 * gives id-less buttons a generated id, records a checked one and attaches one shared listener to
 * each. That listener unchecks the button checked before, found by id, then records and reports
 * the new one.
 */
package com.beltatro.android_m.widget.sortview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose radio buttons may sit anywhere inside it, also in nested layouts: checking one
 * unchecks the others.
 */
public class CustomRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }

    /**
     * Id of the checked button, or NO_ID when none is.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * Set while the listener unchecks the old button, so the callback that this causes is ignored.
     */
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button becoming checked changes the selection; unchecks are ignored.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            // Checking the already-checked button touches no other button but still notifies the
            // listener.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                // findViewById searches the whole subtree, so buttons inside nested layouts are
                // found; a view with that id that is not a RadioButton is left as it is.
                View old = findViewById(mCheckedId);
                if (old instanceof RadioButton) {
                    ((RadioButton) old).setChecked(false);
                }
            }
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(CustomRadioGroup.this, mCheckedId);
            }
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watch(this);
    }

    private void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.getId() == View.NO_ID) {
                    // Every watched button needs an id so the listener can find it later with
                    // findViewById.
                    button.setId(View.generateViewId());
                }
                if (button.isChecked()) {
                    // With several buttons checked, the last visited in depth-first order is
                    // recorded.
                    mCheckedId = button.getId();
                }
                button.setOnCheckedChangeListener(mChildListener);
            } else if (child instanceof ViewGroup) {
                // Nested groups are searched recursively.
                watch((ViewGroup) child);
            }
        }
    }
}
