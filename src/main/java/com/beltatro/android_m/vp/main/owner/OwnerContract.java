/*
 * Pairs the owner screen's view and model roles. DaggerOwnerComponent builds the presenter from
 * one implementation of each, which OwnerModule supplies. The model returns observables for the
 * message count, owner data and guide login, and the view renders users, owner data, talent lists
 * and the guide entity.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface OwnerContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void renderUserInfo(UserEntity user);
        void renderOwner(OwnerEntity ownerEntity);
        void renderList(List<TalentListData> data, boolean isLoadMore);
        void loadWrong();
        void refreshWrong();
        void guideLogin(GuideEntity entity);
    }

    /**
     * OwnerModule binds this role to UserModel, so UserModel supplies these three calls.
     */
    interface Model extends IModel {
        Observable<WrapMsg> getMsgCount();
        Observable<BaseEntity<OwnerEntity>> getOwnerData(RequestBody body);
        Observable<GuideEntity> guideLogin(String type);
    }
}
