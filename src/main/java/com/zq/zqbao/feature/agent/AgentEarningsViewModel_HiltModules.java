package com.zq.zqbao.feature.agent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Despite the class name, the ViewModel these modules register and bind is AgentSessionState.
 */
@OriginatingElement(
    topLevelClass = AgentSessionState.class
)
public final class AgentEarningsViewModel_HiltModules {
  private AgentEarningsViewModel_HiltModules() {
  }

  /**
   * The key-set entry returns true, which adds AgentSessionState to Hilt's ViewModel keys.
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
   * Binds AgentSessionState into the ViewModel map, so Hilt can build it in ViewModelComponent.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AgentSessionState vm);
  }
}
