/*
 * Dagger factory that hands out the boolean from
 * FeedbackFormViewModel_HiltModules.KeyModule.provide(), shared as one lazily created instance.
 */
package com.zq.zqbao.feature.feedback;

public final class FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the static result, so every call yields the same value.
    return provide();
  }

  public static FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance rather than a new factory.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FeedbackFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is only initialised when getInstance is first called, so the instance is
   * created lazily and once.
   */
  public static final class InstanceHolder {
    private static final FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
