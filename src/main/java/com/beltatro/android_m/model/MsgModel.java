/*
 * Message data layer for the message screen. Both methods forward to the user service from
 * ServiceManager and return Observables, so requests start only on subscription. getPrivateMsg
 * leaves the address and body to the caller. updateMsg builds its own body and targets the fixed
 * Api.PRIVATE_MSG_READ address.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.vp.msg.MsgContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BaseModel;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

@ActivityScope
public class MsgModel extends BaseModel<ServiceManager, CacheManager> implements MsgContract.Model {
    public static final int RESULT_PER_PAGE = 10;

    @Inject
    public MsgModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<MsgEntitys> getPrivateMsg(String url, RequestBody body) {
        return mServiceManager.getUserService().getPrivateMsg(url, body);
    }

    @Override
    public Observable<MsgRead> updateMsg(PrivateMsgEntity entity) {
        // The body carries only the signed-in user's memberSid, read from AccountUtils at call
        // time. The request is therefore made on behalf of whoever is logged in at that moment.
        RequestBody body = ShopinRequestParams.build().add("memberSid", AccountUtils.getUser().getMemberSid()).body();
        return mServiceManager.getUserService().readMsg(Api.PRIVATE_MSG_READ, body);
    }

}
