/*
 * Groups the five Retrofit service interfaces into one injected singleton, so callers reach any
 * API through a single object via plain getters. All five are supplied together through the
 * constructor, and onDestory releases nothing.
 */
package com.beltatro.android_m.api.service;

import com.beltatro.commonlibrary.http.BaseServiceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ServiceManager implements BaseServiceManager {

    private CommonService mCommonService;

    private UserService mUserService;

    private OrderService mOrderService;

    private TalentService mTalentService;

    private GuideService mGuideService;
    
    /**
     * The injector must supply all five services. The fields are assigned only here and are
     * private, so each getter returns exactly the instance passed in.
     */
    @Inject
    public ServiceManager(CommonService commonService, UserService userService,
                          OrderService orderService, TalentService talentService,
                          GuideService guideService) {
        mCommonService = commonService;
        mUserService = userService;
        mOrderService = orderService;
        mTalentService = talentService;
        mGuideService = guideService;
    }

    public CommonService getCommonService() {
        return mCommonService;
    }

    public UserService getUserService() {
        return mUserService;
    }

    public OrderService getOrderService() {
        return mOrderService;
    }

    public TalentService getTalentService() {
        return mTalentService;
    }

    public GuideService getGuideService() {
        return mGuideService;
    }

    @Override
    public void onDestory() {
    }
}
