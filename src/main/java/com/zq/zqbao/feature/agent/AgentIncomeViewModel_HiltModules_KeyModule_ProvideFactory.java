/*
 * Dagger factory over AgentIncomeViewModel_HiltModules.KeyModule.provide(): get() returns its
 * value boxed, provide() returns it unboxed. With no fields to differ, create() always gives back
 * the same instance.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentIncomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentIncomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentIncomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily initialised holder; the factory is built when instance() first loads this class.
   */
  public static final class InstanceHolder {
    private static final AgentIncomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentIncomeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentIncomeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
