package com.beltatro.commonlibrary.utils;

import android.text.TextUtils;

import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.mvp.BaseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 请求的线程调度、进度框、解包与生命周期绑定
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 同 applySchedulers(view, true)
     */
    public static <T> Observable.Transformer<BaseEntity<T>, T> applySchedulers(final BaseView view) {
        return applySchedulers(view, true);
    }

    /**
     * 在 io 线程请求、主线程回调；isNeedProgress 为 true 时订阅时显示进度框、结束时关闭；
     * 取出 data 交给下游，失败（success 为 false 且 code 不是 CODE_RESULT_OK）时抛出带 code 的
     * ResultException；页面销毁后不再下发数据。
     */
    public static <T> Observable.Transformer<BaseEntity<T>, T> applySchedulers(final BaseView view, final boolean isNeedProgress) {
        return new Observable.Transformer<BaseEntity<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseEntity<T>> observable) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isNeedProgress && view.isActive()) {
                                    view.showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<BaseEntity<T>, T>() {
                            @Override
                            public T call(BaseEntity<T> entity) {
                                if (!entity.success && !TextUtils.equals(entity.code, BaseEntity.CODE_RESULT_OK)) {
                                    ResultException exception = new ResultException(entity.errorMessage);
                                    exception.setResultCode(entity.code);
                                    throw exception;
                                }
                                return entity.data;
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (isNeedProgress && view.isActive()) {
                                    view.hideLoading();
                                }
                            }
                        })
                        .compose(RxUtils.<T>bindToLifecycle(view));
            }
        };
    }

    /**
     * 页面（view）不再 isActive 后丢弃数据
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(final BaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.filter(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        return view.isActive();
                    }
                });
            }
        };
    }
}
