/*
 * Bare Service whose only override returns null from onBind, so everything else relies on the
 * Service defaults.
 */
package com.beltatro.android_m.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的推送服务（PushManager.initialize 启动它，在里面维持推送连接）；不提供绑定
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
