// Stand-in for the Getui push SDK's PushManager: initialize starts the app's own push Service
// (as the SDK does) and remembers which GTIntentService would receive messages; aliases are kept
// in memory. There is no Getui server, so no client id or message ever arrives.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> mIntentService;
    private String mAlias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        mIntentService = intentServiceClass;
    }


    public void bindAlias(Context context, String alias) {
        mAlias = alias;
    }

    /** isSelf: only this device's binding is removed. */
    public void unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(mAlias)) {
            mAlias = null;
        }
    }

    public String getAlias() {
        return mAlias;
    }
}
