/*
 * Turns the shared Retrofit instance into singleton implementations of five service interfaces,
 * one per @Provides method, each made with Retrofit.create. Every service therefore uses the base
 * URL and client configured on that one Retrofit. Because of @Singleton, the component keeps a
 * single instance of each service.
 */
package com.beltatro.android_m.api;

import com.beltatro.android_m.api.service.CommonService;
import com.beltatro.android_m.api.service.GuideService;
import com.beltatro.android_m.api.service.OrderService;
import com.beltatro.android_m.api.service.TalentService;
import com.beltatro.android_m.api.service.UserService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Retrofit 接口
 */
@Module
public class ServiceModule {

    @Singleton
    @Provides
    CommonService provideCommonService(Retrofit retrofit) {
        // Retrofit.create returns a proxy whose methods build HTTP calls from the interface
        // annotations. For example, getShopInfo becomes a GET to shop/getShopInfo resolved against
        // the base URL.
        return retrofit.create(CommonService.class);
    }

    @Singleton
    @Provides
    UserService provideUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    @Singleton
    @Provides
    OrderService provideOrderService(Retrofit retrofit) {
        return retrofit.create(OrderService.class);
    }

    @Singleton
    @Provides
    TalentService provideTalentService(Retrofit retrofit) {
        return retrofit.create(TalentService.class);
    }

    @Singleton
    @Provides
    GuideService provideGuideService(Retrofit retrofit) {
        return retrofit.create(GuideService.class);
    }
}
