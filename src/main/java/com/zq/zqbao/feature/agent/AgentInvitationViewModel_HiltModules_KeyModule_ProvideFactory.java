/*
 * Wraps AgentInvitationViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean,
 * with get() and the static provide() both forwarding to it. The factory keeps no state, so
 * create() returns one shared instance.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentInvitationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentInvitationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AgentInvitationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until instance() is first called.
   */
  public static final class InstanceHolder {
    private static final AgentInvitationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentInvitationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AgentInvitationViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
