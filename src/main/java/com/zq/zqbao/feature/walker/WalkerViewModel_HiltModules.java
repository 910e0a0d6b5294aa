/*
 * Hilt module pair for WalkerViewModel. BindsModule, installed in ViewModelComponent, binds the
 * view model into the Hilt view model map. KeyModule, installed in ActivityRetainedComponent,
 * contributes to the key set by returning true.
 */
package com.zq.zqbao.feature.walker;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = WalkerViewModel.class)
public final class WalkerViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two nested modules.
   */
  private WalkerViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(WalkerViewModel vm);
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
}
