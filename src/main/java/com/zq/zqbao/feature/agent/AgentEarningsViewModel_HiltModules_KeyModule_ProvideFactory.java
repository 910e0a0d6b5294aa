/*
 * Stateless Dagger factory that supplies the Boolean from
 * AgentEarningsViewModel_HiltModules.KeyModule.provide(), either boxed through get() or unboxed
 * through the static provide(). create() returns a single shared instance.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentEarningsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentEarningsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentEarningsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding the instance in a nested class defers its creation until create() first asks for it.
   */
  public static final class InstanceHolder {
    private static final AgentEarningsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentEarningsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentEarningsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
