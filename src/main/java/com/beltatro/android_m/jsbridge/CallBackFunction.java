/*
 * Single-method callback that receives a string reply.
 */
package com.beltatro.android_m.jsbridge;

public interface CallBackFunction {
    public void onCallBack(String data);
}
