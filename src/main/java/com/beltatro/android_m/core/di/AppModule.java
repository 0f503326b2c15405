/*
 * Dagger module that holds the Application given at construction. From it, it provides that
 * Application, a Gson, a main-thread Handler and the push manager. All four are marked @Singleton,
 * so a singleton component builds each of them once.
 */
package com.beltatro.android_m.core.di;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.beltatro.android_m.push.UnionPushManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Singleton
    @Provides
    public Application provideApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        return new Gson();
    }

    /**
     * 主线程 Handler
     */
    @Singleton
    @Provides
    public Handler provideHandler() {
        // Built on the main looper, so handleMessage runs on the UI thread. msg.obj must be a
        // String or null, otherwise the cast throws ClassCastException.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // PushUtil.sendMessage hands push data and deep-link routes to the subscribers here
                UnionPushManager.getInstance().notifySubscribers(msg.what, (String) msg.obj);
            }
        };
    }

    @Singleton
    @Provides
    public UnionPushManager providePushManager() {
        // Returns the static instance, so injected code and direct getInstance callers share one
        // push manager.
        return UnionPushManager.getInstance();
    }
}
