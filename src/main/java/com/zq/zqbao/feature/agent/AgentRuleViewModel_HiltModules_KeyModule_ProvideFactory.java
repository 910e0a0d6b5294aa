/*
 * Dagger factory for the Boolean from AgentRuleViewModel_HiltModules.KeyModule.provide(); get()
 * returns it boxed and the static provide() unboxed. create() shares a single instance, as the
 * factory has no fields.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentRuleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentRuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentRuleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is constructed on first use of this holder, not when the outer class loads.
   */
  public static final class InstanceHolder {
    private static final AgentRuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentRuleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentRuleViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
