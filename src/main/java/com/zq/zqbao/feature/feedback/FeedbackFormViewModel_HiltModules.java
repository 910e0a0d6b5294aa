package com.zq.zqbao.feature.feedback;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules that register FeedbackViewModel (the feedback form) in the Hilt view-model map.
 */
@OriginatingElement(
    topLevelClass = FeedbackViewModel.class
)
public final class FeedbackFormViewModel_HiltModules {
  private FeedbackFormViewModel_HiltModules() {
  }

  /**
   * Binds the view model into the ViewModelComponent map so Hilt's view-model factory can
   * construct it.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(FeedbackViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key-set entry installed at activity-retained scope. It marks the class as a Hilt view model,
     * and the value is always true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
