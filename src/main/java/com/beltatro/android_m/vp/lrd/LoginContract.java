/*
 * MVP contract between the login screen and its data layer.
 */
package com.beltatro.android_m.vp.lrd;

import com.beltatro.android_m.entity.LoginResultEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import rx.Observable;

public interface LoginContract {

    /**
     * Implemented by LoginFragment: loginResult receives the logged-in user, and pauseAnim pauses
     * the login button's progress animation.
     */
    interface View extends BaseView {
        void loginResult(UserEntity user);

        void pauseAnim();
    }

    /**
     * Rx calls returning wrapped results, for a user lookup by phone and for login with phone and
     * password.
     */
    interface Model extends IModel {
        Observable<BaseEntity<UserEntity>> getUser(String phone);

        Observable<BaseEntity<LoginResultEntity>> login(String phone, String password);
    }
}
