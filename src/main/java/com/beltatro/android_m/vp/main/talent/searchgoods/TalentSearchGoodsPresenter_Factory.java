/*
 * Builds TalentSearchGoodsPresenter instances for Dagger: get constructs a new presenter from the
 * current model, view and error handler providers, then runs the members injector on it and
 * returns the injected instance. create is the static entry point that wires the four dependencies
 * into a factory.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TalentSearchGoodsPresenter_Factory
        implements Factory<TalentSearchGoodsPresenter> {
    private final MembersInjector<TalentSearchGoodsPresenter>
    talentSearchGoodsPresenterMembersInjector;

    private final Provider<TalentSearchGoodsContract.Model> modelProvider;

    private final Provider<TalentSearchGoodsContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    public TalentSearchGoodsPresenter_Factory(
            MembersInjector<TalentSearchGoodsPresenter> talentSearchGoodsPresenterMembersInjector,
            Provider<TalentSearchGoodsContract.Model> modelProvider,
            Provider<TalentSearchGoodsContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider) {
        // Each assert only checks for null when JVM assertions are enabled; with them off, a null
        // argument is stored and surfaces as a NullPointerException on the first get.
        assert talentSearchGoodsPresenterMembersInjector != null;
        this.talentSearchGoodsPresenterMembersInjector =
                talentSearchGoodsPresenterMembersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert rootViewProvider != null;
        this.rootViewProvider = rootViewProvider;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public TalentSearchGoodsPresenter get() {
        // Constructor injection happens first and member injection second, so any injected fields
        // are set after the constructor has already received model, view and handler.
        return MembersInjectors.injectMembers(
                talentSearchGoodsPresenterMembersInjector,
                new TalentSearchGoodsPresenter(
                        modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
    }

    public static Factory<TalentSearchGoodsPresenter> create(
            MembersInjector<TalentSearchGoodsPresenter> talentSearchGoodsPresenterMembersInjector,
            Provider<TalentSearchGoodsContract.Model> modelProvider,
            Provider<TalentSearchGoodsContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider) {
        return new TalentSearchGoodsPresenter_Factory(
                talentSearchGoodsPresenterMembersInjector,
                modelProvider,
                rootViewProvider,
                handlerProvider);
    }
}
