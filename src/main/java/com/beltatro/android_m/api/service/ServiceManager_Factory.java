/*
 * Builds ServiceManager for Dagger. The constructor stores one Provider per service, and get()
 * asks each provider for a value and passes the five values to the ServiceManager constructor.
 * create is a static shortcut that returns the same factory typed as Factory. The factory caches
 * nothing itself, so every get() call produces a new ServiceManager.
 */
package com.beltatro.android_m.api.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceManager_Factory implements Factory<ServiceManager> {
	private final Provider<CommonService> commonServiceProvider;
	private final Provider<UserService> userServiceProvider;
	private final Provider<OrderService> orderServiceProvider;
	private final Provider<TalentService> talentServiceProvider;
	private final Provider<GuideService> guideServiceProvider;

	public ServiceManager_Factory(Provider<CommonService> commonServiceProvider,
								  Provider<UserService> userServiceProvider,
								  Provider<OrderService> orderServiceProvider,
								  Provider<TalentService> talentServiceProvider,
								  Provider<GuideService> guideServiceProvider) {
		// These asserts run only with JVM assertions enabled. Without them, a null provider is
		// stored silently and throws a NullPointerException on the first get().
		assert commonServiceProvider != null;
		this.commonServiceProvider = commonServiceProvider;
		assert userServiceProvider != null;
		this.userServiceProvider = userServiceProvider;
		assert orderServiceProvider != null;
		this.orderServiceProvider = orderServiceProvider;
		assert talentServiceProvider != null;
		this.talentServiceProvider = talentServiceProvider;
		assert guideServiceProvider != null;
		this.guideServiceProvider = guideServiceProvider;
	}

	@Override
	public ServiceManager get() {
		// The argument order follows the ServiceManager constructor: common, user, order, talent,
		// guide. Each provider is queried again on every call, so whether the same service
		// instances are reused depends on how those providers are scoped.
		return new ServiceManager(commonServiceProvider.get(),
				userServiceProvider.get(),orderServiceProvider.get(),
				talentServiceProvider.get(),guideServiceProvider.get());
	}

	public static Factory<ServiceManager> create(Provider<CommonService> commonServiceProvider,
												 Provider<UserService> userServiceProvider,
												 Provider<OrderService> orderServiceProvider,
												 Provider<TalentService> talentServiceProvider,
												 Provider<GuideService> guideServiceProvider) {
		return new ServiceManager_Factory(commonServiceProvider,userServiceProvider,orderServiceProvider,
				talentServiceProvider,guideServiceProvider);
	}
}
