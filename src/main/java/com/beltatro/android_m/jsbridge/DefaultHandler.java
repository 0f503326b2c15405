/*
 * Echo handler: it replies to the page with the same data it received, and skips the reply when no
 * reply function is given.
 */
package com.beltatro.android_m.jsbridge;

/**
 * 没有注册处理者的消息由它处理：把收到的数据原样回给页面
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(data);
        }
    }
}
