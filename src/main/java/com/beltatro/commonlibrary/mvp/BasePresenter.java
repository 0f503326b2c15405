/*
 * Base presenter that holds a model, a view and a lazily created CompositeSubscription.
 * addSubscrebe collects subscriptions. onDestroy unsubscribes them all, calls the model's
 * onDestory, and clears both references.
 */
package com.beltatro.commonlibrary.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 的基类：持有 Model 与 View，收集订阅并在销毁时取消
 */
public class BasePresenter<M extends IModel, V extends BaseView> {

    protected final String TAG = getClass().getSimpleName();

    protected M mModel;
    protected V mRootView;
    private CompositeSubscription mCompositeSubscription;

    /**
     * 不带 Model 与 View 的 Presenter
     */
    public BasePresenter() {
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * 保存订阅，onDestroy 时统一取消
     */
    protected void addSubscrebe(Subscription subscription) {
        // Null subscriptions are ignored, so a possibly null result can be passed in directly.
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Dropping the composite lets a later addSubscrebe create a fresh one; an unsubscribed
            // CompositeSubscription would unsubscribe anything added to it right away.
            mCompositeSubscription = null;
        }
        if (mModel != null) {
            mModel.onDestory();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
