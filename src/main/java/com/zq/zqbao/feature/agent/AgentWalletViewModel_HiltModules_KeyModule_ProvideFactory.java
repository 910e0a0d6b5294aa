/*
 * Dagger factory for the Boolean key of AgentWalletViewModel_HiltModules.KeyModule; get() boxes
 * the static provide(), which forwards to the module. Being stateless, it is served by create() as
 * one shared instance.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentWalletViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when this holder first loads, through instance().
   */
  public static final class InstanceHolder {
    private static final AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
