/*
 * Binds the BaseImageLoaderStrategy type to the Glide strategy. The provider method returns its
 * argument unchanged, and the singleton scope keeps one instance per component.
 */
package com.beltatro.android_m.core.di;

import com.beltatro.android_m.imageloader.BaseImageLoaderStrategy;
import com.beltatro.android_m.imageloader.glide.GlideImageLoaderStrategy;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger Module class
 */
@Module
public class ImageModule {

  /**
   * 提供 ImageLoader 实现策略类
   */
  @Singleton
  @Provides
  public BaseImageLoaderStrategy provideImageLoaderStrategy(GlideImageLoaderStrategy strategy) {
    return strategy;
  }
}
