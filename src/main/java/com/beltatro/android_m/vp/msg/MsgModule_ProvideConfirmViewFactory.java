/*
 * Adapts MsgModule.provideConfirmView to a Factory: it calls the module on each get() and fails
 * with NullPointerException if the module holds no view.
 */
package com.beltatro.android_m.vp.msg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("ReferenceEquality")
public final class MsgModule_ProvideConfirmViewFactory
    implements Factory<MsgContract.PrivateMsgView> {
  private final MsgModule module;

  public MsgModule_ProvideConfirmViewFactory(MsgModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MsgContract.PrivateMsgView get() {
    return Preconditions.checkNotNull(
        module.provideConfirmView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by DaggerMsgComponent, which wraps the result in DoubleCheck.
   */
  public static Factory<MsgContract.PrivateMsgView> create(MsgModule module) {
    return new MsgModule_ProvideConfirmViewFactory(module);
  }
}
