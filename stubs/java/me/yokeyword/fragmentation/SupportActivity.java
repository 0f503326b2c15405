// Stand-in for Fragmentation's SupportActivity: hosts a stack of SupportFragments in the support
// FragmentManager. A root fragment and every started fragment is one back-stack entry named after
// its class; the back key goes first to the visible fragments (innermost first) through
// onBackPressedSupport, then pops the stack, and finishes the activity at the root.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

public class SupportActivity extends AppCompatActivity {

    private final List<FragmentLifecycleCallbacks> mLifecycleCallbacks = new ArrayList<>();

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.loadRoot(this, getSupportFragmentManager(), containerId, toFragment);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Starts toFragment from the fragment on top, which gets onFragmentResult when it is popped. */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        SupportFragment.topOf(getSupportFragmentManager()).startForResult(toFragment, requestCode);
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) {
        mLifecycleCallbacks.add(callbacks);
    }

    /** The transition style for this activity's fragments; not played by the stand-in. */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Pops the top fragment, or finishes the activity when only the root is left. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            if (!reportStateSaved(fm)) {
                fm.popBackStack();
            }
        } else {
            finish();
        }
    }

    /**
     * Told when a fragment transaction or pop is asked for after onSaveInstanceState: the
     * transaction still runs (its state may be lost on restore), the pop is skipped.
     */
    public void onExceptionAfterOnSaveInstanceState(Exception e) {
    }

    /** True when fm's state is saved, after telling onExceptionAfterOnSaveInstanceState. */
    boolean reportStateSaved(FragmentManager fm) {
        if (!fm.isStateSaved()) {
            return false;
        }
        onExceptionAfterOnSaveInstanceState(new IllegalStateException("Can not perform this action after onSaveInstanceState"));
        return true;
    }

    void dispatchFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
        for (FragmentLifecycleCallbacks callbacks : new ArrayList<>(mLifecycleCallbacks)) {
            callbacks.onFragmentCreated(fragment, savedInstanceState);
        }
    }

    void dispatchFragmentSupportVisible(SupportFragment fragment) {
        for (FragmentLifecycleCallbacks callbacks : new ArrayList<>(mLifecycleCallbacks)) {
            callbacks.onFragmentSupportVisible(fragment);
        }
    }

    void dispatchFragmentHiddenChanged(SupportFragment fragment, boolean hidden) {
        for (FragmentLifecycleCallbacks callbacks : new ArrayList<>(mLifecycleCallbacks)) {
            callbacks.onFragmentHiddenChanged(fragment, hidden);
        }
    }
}
