package com.zq.zqbao.feature.caipu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt modules for CaipuRecipeDetailViewModel's view model key.
 */
public final class CaipuRecipeDetailViewModel_HiltModules {
  private CaipuRecipeDetailViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the key to the key set that Hilt consults for injectable view models.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
