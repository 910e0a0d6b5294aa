package com.zq.zqbao.feature.agent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Despite the class name, the ViewModel these modules register and bind is AgentDetailState.
 */
@OriginatingElement(
    topLevelClass = AgentDetailState.class
)
public final class AgentRuleViewModel_HiltModules {
  private AgentRuleViewModel_HiltModules() {
  }

  /**
   * The key-set entry returns true, which adds AgentDetailState to Hilt's ViewModel keys.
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
   * Binds AgentDetailState into the ViewModel map, so Hilt can build it in ViewModelComponent.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AgentDetailState vm);
  }
}
