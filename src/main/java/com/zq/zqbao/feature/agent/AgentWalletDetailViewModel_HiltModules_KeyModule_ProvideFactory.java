package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

/**
 * Factory for the wallet-detail key-set flag. provide() always returns true, because
 * KeyModule.provide() is a constant.
 */
public final class AgentWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentWalletDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: one shared instance, created on first call to instance().
   */
  public static final class InstanceHolder {
    private static final AgentWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentWalletDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
