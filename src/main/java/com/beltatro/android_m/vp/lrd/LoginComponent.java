package com.beltatro.android_m.vp.lrd;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

/**
 * {@link ActivityScope} 此注解声明的 Component 只能被相同作用域的 Module 使用
 * {@link Component#modules()} 此 Component 使用的 Module
 * <p>
 * {@link Component#dependencies()} 此 Component 依赖的外部 Component {@link AppComponent}
 * <p>
 * 将定义好的 {@link LoginModule} 和 提供外部的依赖 {@link AppComponent} 传入, 以生成 {@code DaggerLoginComponent} 的 Java 类
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {
  /**
   * Only LoginFragment can be injected. LoginFragment builds this component with appComponent and
   * a LoginModule wrapping itself.
   */
  void inject(LoginFragment loginFragment);
}
