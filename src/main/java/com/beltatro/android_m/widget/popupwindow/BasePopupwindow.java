/*
 * Popup window base that can dim the host activity's window to half alpha while it is shown, and
 * sets full alpha again on dismissal before passing the dismissal to an optional selection
 * listener. The activity is held only through a weak reference, so dimming and restoring are
 * skipped once it has been collected. Subclasses set the listener and the dim flag before showing.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.beltatro.android_m.entity.BaseWrapWheelString;

import java.lang.ref.WeakReference;

public class    BasePopupwindow extends PopupWindow implements PopupWindow.OnDismissListener {
    WeakReference<Activity> activityWeakReference;
    /**
     * When true, the overridden show methods set the window alpha to 0.5; it has to be set before
     * the show call to have any effect.
     */
    private boolean halfTranslate;
    protected OnSelectedListener mLisetener;

    public void setLisetener(OnSelectedListener mLisetener) {
        this.mLisetener = mLisetener;
    }

    public void setHalfTranslate(boolean halfTranslate) {
        this.halfTranslate = halfTranslate;
    }

    /**
     * callBackSelectedItem takes the chosen entity, and dismiss is called from onDismiss after the
     * alpha is restored.
     */
    public interface OnSelectedListener<T extends BaseWrapWheelString> {
        void callBackSelectedItem(T entity);

        void dismiss();
    }


    public BasePopupwindow(Activity context) {
        super();
        activityWeakReference = new WeakReference<Activity>(context);
        // The window is its own dismiss listener; a later setOnDismissListener call would replace
        // it and skip both the alpha reset and the listener's dismiss.
        setOnDismissListener(this);

    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (halfTranslate && activityWeakReference.get() != null) {
            WindowManager.LayoutParams params = activityWeakReference.get().getWindow().getAttributes();
            params.alpha = .5f;
            activityWeakReference.get().getWindow().setAttributes(params);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Only this one-argument overload dims, so the other showAsDropDown overloads show without
     * dimming.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (halfTranslate && activityWeakReference.get() != null) {
            WindowManager.LayoutParams params = activityWeakReference.get().getWindow().getAttributes();
            params.alpha = .5f;
            activityWeakReference.get().getWindow().setAttributes(params);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onDismiss() {
        Activity activity = activityWeakReference.get();
        // Alpha goes back to 1 whether or not halfTranslate dimmed the window.
        if (activity != null) {
            WindowManager.LayoutParams params = activityWeakReference.get().getWindow().getAttributes();
            params.alpha = 1f;
            activityWeakReference.get().getWindow().setAttributes(params);
        }
        if (mLisetener != null) {
            mLisetener.dismiss();
        }

    }


}
