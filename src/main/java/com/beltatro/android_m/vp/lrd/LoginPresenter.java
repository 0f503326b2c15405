/*
 * Checks the login form, then chains two model requests: login turns account and password into a
 * result whose sid is passed to getUserInfo, and only that second request hands a UserEntity to
 * the view through loginResult. Any failure at either step shows a message and stops the view's
 * animation. Both requests run through RxUtils.applySchedulers, and their subscriptions are
 * registered with addSubscrebe so BasePresenter can track them. onDestroy drops the error handler
 * after the base cleanup.
 */
package com.beltatro.android_m.vp.lrd;

import android.text.TextUtils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.LoginResultEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;
import com.beltatro.commonlibrary.utils.StringUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Subscription;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    /**
     * Shared by every MyErrorHandler subscriber this presenter creates; it is set once by the
     * injected constructor and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * The checks run in order (empty account, account rejected by StringUtils.isMobileNO, empty
     * password), and the first one that fails shows its own message, pauses the animation and
     * makes no request.
     */
    public void login(String account, String pwd) {
        if (TextUtils.isEmpty(account)) {
            mRootView.showMessage(ResourceUtil.getString(R.string.Login_empty_phone));
            mRootView.pauseAnim();
        } else if (!StringUtils.isMobileNO(account)) {
            mRootView.showMessage(ResourceUtil.getString(R.string.Login_Corrent_phone));
            mRootView.pauseAnim();
        } else if (TextUtils.isEmpty(pwd)){
            mRootView.showMessage(ResourceUtil.getString(R.string.please_input_register_Validate));
            mRootView.pauseAnim();
        } else {

            Subscription subscribe = mModel.login(account, pwd)
                    .compose(RxUtils.applySchedulers(mRootView, false))
                    .subscribe(new MyErrorHandler<LoginResultEntity>(mErrorHandler) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // An error with a null or empty message still gets the fixed fallback
                            // text, so the user always sees something and the animation is always
                            // paused.
                            if(!TextUtils.isEmpty(e.getMessage())){
                                mRootView.showMessage(e.getMessage());
                                mRootView.pauseAnim();
                            }else{
                                mRootView.showMessage("请求失败，稍后重试");
                                mRootView.pauseAnim();
                            }
                        }

                        @Override
                        public void onNext(LoginResultEntity user) {

                            // A successful login does not reach the view yet; it starts the second
                            // request with the returned sid, and the view gets its result only
                            // from getUserInfo.
                            getUserInfo(user.getSid());
                        }
                    });
            addSubscrebe(subscribe);
        }
    }

    public void getUserInfo(String sid){
        Subscription subscription = mModel.getUser(sid)
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new MyErrorHandler<UserEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        // Loading is hidden before loginResult, so the view has cleared its
                        // progress state by the time it handles the user.
                        mRootView.hideLoading();
                        mRootView.loginResult(userEntity);

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the login error path, loading is hidden and the animation paused
                        // in every case, but a null or empty message shows no text at all.
                        mRootView.hideLoading();
                        mRootView.pauseAnim();
                        if(!TextUtils.isEmpty(e.getMessage())){
                            mRootView.showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        addSubscrebe(subscription);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
