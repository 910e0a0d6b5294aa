/*
 * Supplies the result of VitalityViewModel_HiltModules.KeyModule.provide through get(), which
 * boxes it as a Boolean. create() always hands out the single instance held in InstanceHolder.
 */
package com.zq.zqbao.feature.vitality;

public final class VitalityViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VitalityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return VitalityViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when create() first loads InstanceHolder.
     */
    private static final VitalityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VitalityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static VitalityViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
