/*
 * Singleton that tracks the resumed Activity by registering lifecycle callbacks with the
 * Application when it is constructed. onResume sets the current Activity, and onPause of that same
 * Activity clears it. release unregisters the callbacks and drops both references, after which
 * getCurrentActivity returns null.
 */
package com.beltatro.commonlibrary.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 通过 ActivityLifecycleCallbacks 记录前台的 Activity，release 时停止记录
 */
@Singleton
public class AppManager {

    private Application mApplication;
    private Activity mCurrentActivity;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The identity check keeps a pause from a different Activity from clearing the one
            // that has resumed.
            if (mCurrentActivity == activity) {
                mCurrentActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Inject
    public AppManager(Application application) {
        this.mApplication = application;
        // Once registered, the callbacks keep this object reachable from the Application until
        // release is called.
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }

    /**
     * 当前在前台的 Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 停止记录并清空
     */
    public void release() {
        if (mApplication != null) {
            // Setting mApplication to null makes a second release skip the unregister step.
            mApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
            mApplication = null;
        }
        mCurrentActivity = null;
    }
}
