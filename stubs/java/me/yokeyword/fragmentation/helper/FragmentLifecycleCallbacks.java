// Stand-in for Fragmentation's FragmentLifecycleCallbacks: an activity registers one through
// SupportActivity.registerFragmentLifecycleCallbacks and hears about every SupportFragment in it.
package me.yokeyword.fragmentation.helper;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public class FragmentLifecycleCallbacks {

    /** Called from the fragment's onCreate. */
    public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
    }

    /** Called each time the fragment becomes the one the user sees. */
    public void onFragmentSupportVisible(SupportFragment fragment) {
    }

    public void onFragmentHiddenChanged(SupportFragment fragment, boolean hidden) {
    }
}
