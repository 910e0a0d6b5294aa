/*
 * Exposes KeyModule.provide, which always returns true, as a Factory whose get() boxes that value.
 * create() always returns the one instance held in InstanceHolder.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalkerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return WalkerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when create() first loads InstanceHolder.
     */
    private static final WalkerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalkerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static WalkerViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
