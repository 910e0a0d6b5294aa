/*
 * Dagger factory for the Boolean key returned by
 * AgentDailyIncomeViewModel_HiltModules.KeyModule.provide(); both get() and the static provide()
 * delegate to it. It holds no state, so create() hands out one shared instance.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentDailyIncomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentDailyIncomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentDailyIncomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder class is first loaded, on the first call to instance().
   */
  public static final class InstanceHolder {
    private static final AgentDailyIncomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentDailyIncomeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentDailyIncomeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
