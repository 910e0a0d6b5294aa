/*
 * Dagger factory wrapping FeedbackSupplementViewModel_HiltModules.KeyModule.provide(), served from
 * one shared instance.
 */
package com.zq.zqbao.feature.feedback;

public final class FeedbackSupplementViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the static result of provide().
    return provide();
  }

  public static FeedbackSupplementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back the shared instance rather than building a factory.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FeedbackSupplementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class initialisation creates INSTANCE on first getInstance call, once only.
   */
  public static final class InstanceHolder {
    private static final FeedbackSupplementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackSupplementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FeedbackSupplementViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
