/*
 * Push SDK callback service. The client id is only logged. Each passthrough message's bytes are
 * decoded as UTF-8 and passed to PushUtil.sendMessage tagged PAYLOAD.
 */
package com.beltatro.android_m.push.service;

import android.content.Context;

import com.beltatro.android_m.push.Constants;
import com.beltatro.android_m.push.PushUtil;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.UnsupportedEncodingException;

/**
 * 接收个推的 clientId 与透传消息；透传消息（JSON 文本）经 PushUtil.sendMessage 以 PAYLOAD 交给主线程处理
 */
public class GTCustomIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtil.i("GTCustomIntentService", "clientId: " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        // A message with no payload carries nothing to forward and is dropped.
        if (payload == null) {
            return;
        }
        try {
            PushUtil.sendMessage(new String(payload, "UTF-8"), Constants.PAYLOAD);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }
    }
}
