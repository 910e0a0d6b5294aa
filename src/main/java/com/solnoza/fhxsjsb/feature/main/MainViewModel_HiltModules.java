/*
 * Registers MainViewModel with Hilt's view model lookup. BindsModule, installed in
 * ViewModelComponent, binds the injected MainViewModel into the HiltViewModelMap as a ViewModel.
 * KeyModule, installed in ActivityRetainedComponent, adds the view model to the HiltViewModelMap
 * key set through provide. All three classes have private constructors, so none of them can be
 * instantiated from outside.
 */
package com.solnoza.fhxsjsb.feature.main;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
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
