/*
 * Supplies the Boolean key of AgentHomeViewModel_HiltModules.KeyModule to Dagger; get() boxes the
 * result of the static provide(), which only forwards to the module. Since nothing is stored,
 * create() reuses one instance.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The static final field is set once, when this class is first touched through instance().
   */
  public static final class InstanceHolder {
    private static final AgentHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentHomeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentHomeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
