/*
 * Dagger factory exposing MyFeedbackViewModel_HiltModules.KeyModule.provide() through one shared
 * instance.
 */
package com.zq.zqbao.feature.feedback;

public final class MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant from provide() each call.
    return provide();
  }

  public static MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance, never a new one.
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MyFeedbackViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when the holder class first loads, which is on the first getInstance call.
   */
  public static final class InstanceHolder {
    private static final MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
