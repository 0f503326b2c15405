package com.beltatro.android_m.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面与原生互相调用的 WebView。
 * <p>
 * 页面发消息：打开地址 {@code yy://} 加 URL 编码的消息 JSON，
 * 消息为 {handlerName, data, callbackId}，或是对原生调用的回复 {responseId, responseData}。
 * 原生发消息与回复：加载 {@code javascript:WebViewJavascriptBridge._handleMessageFromNative("消息 JSON")}。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String SCHEME = "yy://";
    /**
     * The %s receives the message already quoted as a JS string literal, so the page gets a string
     * to parse rather than an object.
     */
    private static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /**
     * Keyed by handler name; registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    /**
     * Pending replies keyed by callback id; an entry is removed when its reply arrives.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    /**
     * Can be replaced by setDefaultHandler; if it is set to null, messages with no matching
     * handler are dropped without any reply.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    private OnReceivedErrorListener onReceivedErrorListener;
    /**
     * Counter for callback ids, only incremented while holding the responseCallbacks lock.
     */
    private long uniqueId = 0;

    /**
     * 页面加载的开始、完成与出错
     */
    public interface OnReceivedErrorListener {
        void onReceivedError(int errorCode, String description, String failingUrl);

        void startLoad();

        void loadCompleted();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener listener) {
        this.onReceivedErrorListener = listener;
    }

    /**
     * 页面按 handlerName 调用的原生处理者
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored rather than stored, so it cannot clear an existing
        // registration.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 处理没有 handlerName 或 handlerName 未注册的消息
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 调用页面注册的 handlerName，页面的回复交给 responseCallback
     */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        doSend(handlerName, data, responseCallback);
    }

    @Override
    public void send(String data) {
        // With no callback, no callbackId is sent, so the page has no id to reply to.
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // A null handlerName is dropped from the JSON, because org.json removes a key put with
        // null, so the message carries no handlerName key at all.
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId;
                synchronized (responseCallbacks) {
                    // Ids join the counter and the current time. For example, the third call at
                    // 1000 ms gives JAVA_CB_3_1000, so ids differ even across views whose counters
                    // both start at 0.
                    callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                    // Stored before the message is dispatched, so a reply that comes back quickly
                    // already finds its callback.
                    responseCallbacks.put(callbackId, responseCallback);
                }
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatched even if building the JSON failed partway, carrying whatever fields were set.
        dispatchMessage(message);
    }

    private void dispatchMessage(JSONObject message) {
        // The whole JSON is quoted once more, which escapes its quotes and backslashes so they
        // cannot break the javascript: URL's script.
        final String js = String.format(JS_HANDLE_MESSAGE, JSONObject.quote(message.toString()));
        // WebView methods must run on the main thread, so calls from other threads are posted to
        // the view's message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(js);
                }
            });
        }
    }

    /**
     * 处理页面经 yy:// 发来的一条消息
     */
    private void handleMessage(String encodedMessage) {
        try {
            JSONObject message = new JSONObject(URLDecoder.decode(encodedMessage, "UTF-8"));
            // optString returns an empty string for a missing key, so isEmpty covers both a
            // missing and a blank responseId.
            String responseId = message.optString("responseId");
            if (!TextUtils.isEmpty(responseId)) {
                // 页面对原生 callHandler 的回复
                CallBackFunction function;
                synchronized (responseCallbacks) {
                    // remove makes each callback fire at most once; a repeated or unknown
                    // responseId finds nothing and is ignored.
                    function = responseCallbacks.remove(responseId);
                }
                if (function != null) {
                    function.onCallBack(message.optString("responseData"));
                }
                return;
            }
            // Captured by the reply function below; an empty value means the page asked for no
            // answer, and that is checked only when the handler replies.
            final String callbackId = message.optString("callbackId");
            CallBackFunction responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // 页面没有要回复时不回
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dispatchMessage(response);
                }
            };
            // A missing handlerName gives an empty key, which falls through to the default handler
            // unless something was registered under the empty name.
            BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                handler.handler(message.optString("data"), responseFunction);
            }
        } catch (Exception e) {
            // Malformed messages, decoding errors and exceptions thrown inside a handler are only
            // printed, so one bad message does not stop later ones.
            e.printStackTrace();
        }
    }

    private class BridgeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith(SCHEME)) {
                handleMessage(url.substring(SCHEME.length()));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The listener is optional, so each page callback checks it before forwarding.
            if (onReceivedErrorListener != null) {
                onReceivedErrorListener.startLoad();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (onReceivedErrorListener != null) {
                onReceivedErrorListener.loadCompleted();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (onReceivedErrorListener != null) {
                onReceivedErrorListener.onReceivedError(errorCode, description, failingUrl);
            }
        }
    }
}
