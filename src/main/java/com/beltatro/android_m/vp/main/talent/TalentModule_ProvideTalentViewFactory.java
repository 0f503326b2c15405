/*
 * Hands out the view held by a TalentModule, calling provideTalentView on each get() and throwing
 * NullPointerException if the module holds a null view.
 */
package com.beltatro.android_m.vp.main.talent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentModule_ProvideTalentViewFactory
    implements Factory<TalentContract.TalentListView> {

  private final TalentModule module;

  public TalentModule_ProvideTalentViewFactory(TalentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TalentContract.TalentListView get() {
    return Preconditions.checkNotNull(
        module.provideTalentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentContract.TalentListView> create(TalentModule module) {
    return new TalentModule_ProvideTalentViewFactory(module);
  }
}
