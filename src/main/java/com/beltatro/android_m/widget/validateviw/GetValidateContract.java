/*
 * Defines the calls the code-request presenter makes on its view (messages, button text, enabled
 * state, storing the phone). It also defines a Model that returns an Observable for a code request
 * by phone and type.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import rx.Observable;

public interface GetValidateContract {

    interface View extends BaseView{

        void showMessage(String msg);

        void setValidate(String validate);

        void changeState(int state);

        void changeAvailable(int state);

        void renderPhone(String phone);

        void setValidateText(String validate);
    }

    interface Model extends IModel{
         Observable<BaseEntity> getVerificationCode(String phone,int type);

    }
}
