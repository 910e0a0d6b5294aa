/*
 * Hilt modules that register CaipuMineState as a ViewModel. BindsModule is installed in
 * ViewModelComponent and binds it into the Hilt ViewModel map. KeyModule is installed in
 * ActivityRetainedComponent and adds its key to the key set.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CaipuMineState.class
)
public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(CaipuMineState vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the key's presence in the key set matters, not the value.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
