/*
 * Builds a fresh MsgPresenter on every get(). It pulls the model, view and error handler from
 * their providers in that order, calls the constructor, then lets the members injector fill any
 * fields. Nothing is cached here, so any sharing depends on what the supplied providers return. In
 * DaggerMsgComponent, the model and view providers are DoubleCheck-wrapped and the error handler
 * comes from AppComponent.
 */
package com.beltatro.android_m.vp.msg;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("ReferenceEquality")
public final class MsgPresenter_Factory implements Factory<MsgPresenter> {


    /**
     * Applied after construction. DaggerMsgComponent passes a no-op injector, so in that graph the
     * presenter is returned exactly as constructed.
     */
    private final MembersInjector<MsgPresenter> msgPresenterMembersInjector;

    private final Provider<MsgContract.Model> modelProvider;

    private final Provider<MsgContract.PrivateMsgView> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    /**
     * Each argument is asserted non-null, which only takes effect when Java assertions are
     * enabled.
     */
    public MsgPresenter_Factory(
            MembersInjector<MsgPresenter> msgPresenterMembersInjector,
            Provider<MsgContract.Model> modelProvider,
            Provider<MsgContract.PrivateMsgView> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider) {
        assert msgPresenterMembersInjector != null;
        this.msgPresenterMembersInjector = msgPresenterMembersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert rootViewProvider != null;
        this.rootViewProvider = rootViewProvider;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public MsgPresenter get() {
        // The providers are called in argument order: model, view, then error handler.
        return MembersInjectors.injectMembers(
                msgPresenterMembersInjector,
                new MsgPresenter(
                        modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
    }

    public static Factory<MsgPresenter> create(
            MembersInjector<MsgPresenter> msgPresenterMembersInjector,
            Provider<MsgContract.Model> modelProvider,
            Provider<MsgContract.PrivateMsgView> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider) {
        return new MsgPresenter_Factory(
                msgPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
    }
}
