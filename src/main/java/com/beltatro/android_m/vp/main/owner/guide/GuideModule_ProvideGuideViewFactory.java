/*
 * Supplies the GuideContract.View by asking GuideModule.provideGuideView each time get is called.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuideModule_ProvideGuideViewFactory implements Factory<GuideContract.View> {
  private final GuideModule module;

  public GuideModule_ProvideGuideViewFactory(GuideModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GuideContract.View get() {  
    // If the module returns null, this throws a NullPointerException with the message below, so a
    // null view is never injected.
    return Preconditions.checkNotNull(
        module.provideGuideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuideContract.View> create(GuideModule module) {  
    return new GuideModule_ProvideGuideViewFactory(module);
  }
}
