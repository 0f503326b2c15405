/*
 * Contract for sending a string, either with or without a callback for the response.
 */
package com.beltatro.android_m.jsbridge;

public interface WebViewJavascriptBridge {

    public void send(String data);

    public void send(String data, CallBackFunction responseCallback);
}
