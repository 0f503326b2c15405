// Stand-in for Fragmentation's SupportFragment: a support Fragment that loads root fragments
// into its own containers, starts and pops fragments on the back stack of the FragmentManager
// holding it, delivers results of startForResult when the started fragment is popped, and tells
// when it becomes the visible screen (onSupportVisible). Transactions are not animated.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {
    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final String ARG_FROM_TAG = "fragmentation_arg_from_tag";

    protected SupportActivity _mActivity;

    private boolean mSupportVisible;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (_mActivity != null) {
            _mActivity.dispatchFragmentCreated(this, savedInstanceState);
        }
    }

    // ---- stack -------------------------------------------------------------------------------

    /** Adds toFragment to this fragment's own container; an earlier root there is hidden. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRoot(_mActivity, getChildFragmentManager(), containerId, toFragment);
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(_mActivity, fm, ft);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        commit(_mActivity, fm, fm.beginTransaction().show(showFragment).hide(hideFragment));
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    /** Puts toFragment over this one, in the same container; back or pop() returns here. */
    public void start(SupportFragment toFragment) {
        startFrom(toFragment, false, 0);
    }

    /** Like start; when toFragment is popped, this fragment's onFragmentResult gets its result. */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        startFrom(toFragment, true, requestCode);
    }

    /** Sets what onFragmentResult of the fragment that started this one receives on pop. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Pops the top entry of the back stack this fragment is in. */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (!stateSaved(fm)) {
            fm.popBackStack();
        }
    }

    /** Pops every fragment above the latest one of targetFragmentClass, and that one as well if asked. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = getFragmentManager();
        if (!stateSaved(fm)) {
            fm.popBackStack(targetFragmentClass.getName(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }
    }

    private void startFrom(SupportFragment toFragment, boolean forResult, int requestCode) {
        Bundle args = toFragment.getArguments();
        if (args == null) {
            args = new Bundle();
            toFragment.setArguments(args);
        }
        if (forResult) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_FROM_TAG, getTag());
        }
        String tag = toFragment.getClass().getName();
        FragmentManager fm = getFragmentManager();
        commit(_mActivity, fm, fm.beginTransaction().add(getId(), toFragment, tag).hide(this).addToBackStack(tag));
    }

    private boolean stateSaved(FragmentManager fm) {
        return _mActivity != null ? _mActivity.reportStateSaved(fm) : fm.isStateSaved();
    }

    @Override
    public void onDestroy() {
        // Removed from its FragmentManager (popped), not torn down with the activity: the result
        // goes to the fragment that started it for a result.
        Bundle args = getArguments();
        if (isRemoving() && args != null && args.containsKey(ARG_REQUEST_CODE) && getFragmentManager() != null) {
            Fragment from = getFragmentManager().findFragmentByTag(args.getString(ARG_FROM_TAG));
            if (from instanceof SupportFragment && from != this) {
                ((SupportFragment) from).onFragmentResult(args.getInt(ARG_REQUEST_CODE), mResultCode, mResultData);
            }
        }
        super.onDestroy();
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** The transition style for fragments started from here; not played by the stand-in. */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    /** Return true to consume the back key; false lets the parent fragment or the activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- visibility ----------------------------------------------------------------------------

    /** Called each time this fragment becomes visible to the user (resumed, shown, parent visible). */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
        if (_mActivity != null) {
            _mActivity.dispatchFragmentHiddenChanged(this, hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateVisible();
        }
    }

    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible;
        dispatchSupportVisible(isResumed() && !isHidden() && getUserVisibleHint() && parentVisible);
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mSupportVisible == visible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
            if (_mActivity != null) {
                _mActivity.dispatchFragmentSupportVisible(this);
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisible();
                }
            }
        }
    }

    // ---- keyboard ------------------------------------------------------------------------------

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = getView() != null ? getView() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    // ---- helpers shared with SupportActivity -------------------------------------------------

    static void loadRoot(SupportActivity host, FragmentManager fm, int containerId, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == containerId && !f.isHidden()) {
                ft.hide(f);
            }
        }
        commit(host, fm, ft.add(containerId, toFragment, tag).addToBackStack(tag));
    }

    /** Commits even after onSaveInstanceState, telling the host when that is the case. */
    static void commit(SupportActivity host, FragmentManager fm, FragmentTransaction ft) {
        if (host != null) {
            host.reportStateSaved(fm);
        }
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }

    /** The last added fragment of fm that is showing, or null. */
    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** Offers the back key to the top fragment's children first, then to the top fragment. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        SupportFragment top = topOf(fm);
        if (top == null) {
            return false;
        }
        return dispatchBackPressed(top.getChildFragmentManager()) || top.onBackPressedSupport();
    }
}
