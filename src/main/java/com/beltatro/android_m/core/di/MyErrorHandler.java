/*
 * Subscriber base that checks connectivity when a subscription starts, shows a toast when the
 * network is unavailable, and records the result in AppLike's static isNetConn flag. Error
 * handling is left to the ErrorHandleSubscriber base, which is given the RxErrorHandler.
 */
package com.beltatro.android_m.core.di;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.commonlibrary.utils.NetUtil;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

public class MyErrorHandler<T> extends ErrorHandleSubscriber<T> {

  private ErrorHandlerFactory mHandlerFactory;

  public MyErrorHandler(RxErrorHandler rxErrorHandler) {
    super(rxErrorHandler);
    mHandlerFactory = rxErrorHandler.getmHandlerFactory();
  }

  @Override public void onNext(T t) {

  }

  @Override public void onStart() {
    super.onStart();
    //网络状态检测
    if (!NetUtil.checkNetwork(AppLike.getContext())) {
      ToastUtils.showToast(AppLike.getContext(), "网络连接不可用，请重试");
      AppLike.isNetConn = false;
    } else {
      AppLike.isNetConn = true;
    }
  }
}
