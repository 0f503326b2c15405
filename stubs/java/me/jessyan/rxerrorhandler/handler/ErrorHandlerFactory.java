// Stand-in for RxErrorHandler's ErrorHandlerFactory: passes each error to the ResponseErroListener.
package me.jessyan.rxerrorhandler.handler;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class ErrorHandlerFactory {
    private final Context mContext;
    private final ResponseErroListener mResponseErroListener;

    public ErrorHandlerFactory(Context context, ResponseErroListener listener) {
        mContext = context;
        mResponseErroListener = listener;
    }

    /**
     * A Throwable that is not an Exception (an Error) is wrapped, since the listener takes
     * Exception.
     */
    public void handleError(Throwable throwable) {
        Exception e = throwable instanceof Exception ? (Exception) throwable : new RuntimeException(throwable);
        mResponseErroListener.handleResponseError(mContext, e);
    }
}
