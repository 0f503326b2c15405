// Stand-in for RxErrorHandler's ResponseErroListener: the app's hook for errors from its streams.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErroListener {
    void handleResponseError(Context context, Exception e);
}
