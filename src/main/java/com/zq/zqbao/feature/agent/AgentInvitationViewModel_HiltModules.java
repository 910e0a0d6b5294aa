package com.zq.zqbao.feature.agent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Despite the class name, the ViewModel these modules register and bind is AgentHistoryState.
 */
@OriginatingElement(
    topLevelClass = AgentHistoryState.class
)
public final class AgentInvitationViewModel_HiltModules {
  private AgentInvitationViewModel_HiltModules() {
  }

  /**
   * The key-set entry returns true, which adds AgentHistoryState to Hilt's ViewModel keys.
   */
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binds AgentHistoryState into the ViewModel map, so Hilt can build it in ViewModelComponent.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AgentHistoryState vm);
  }
}
