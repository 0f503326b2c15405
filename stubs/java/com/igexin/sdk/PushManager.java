// Stand-in for the Getui push SDK's PushManager: initialize starts the app's own push Service
// (as the SDK does) and remembers which GTIntentService would receive messages; aliases are kept
// in memory. There is no Getui server: a pass-through message arrives only through deliver(),
// which hands it to the registered GTIntentService as the SDK does.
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


    /** A pass-through message arrives from the push server. */
    public void deliver(Context context, byte[] payload) throws ReflectiveOperationException {
        if (mIntentService != null) {
            mIntentService.newInstance().onReceiveMessageData(context, new com.igexin.sdk.message.GTTransmitMessage(payload));
        }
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
