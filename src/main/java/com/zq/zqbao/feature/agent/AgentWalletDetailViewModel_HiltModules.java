/*
 * Hilt modules for AgentWalletDetailViewModel. KeyModule, installed in the activity-retained
 * component, adds the view model to the HiltViewModelMap key set, and BindsModule, installed in
 * the view-model component, binds it as a ViewModel for that map. The outer class only groups the
 * two and has a private constructor.
 */
package com.zq.zqbao.feature.agent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AgentWalletDetailViewModel.class
)
public final class AgentWalletDetailViewModel_HiltModules {
  private AgentWalletDetailViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AgentWalletDetailViewModel vm);
  }
}
