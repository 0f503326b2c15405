/*
 * Contract for a handler that takes a string payload and a callback for its reply.
 */
package com.beltatro.android_m.jsbridge;

public interface BridgeHandler {

    public void handler(String data, CallBackFunction function);
}
