/*
 * Dagger factory for KeyModule.provide. It holds no state, so one lazily created instance in
 * InstanceHolder serves every create call. get boxes the static provide result, which is always
 * true.
 */
package com.app.feature.novel;

import dagger.internal.Factory;

public final class NovelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * INSTANCE is built when this holder class is first initialised. The JVM's
     * class-initialisation rules make that creation happen exactly once, even when several threads
     * call at the same time.
     */
    public static final class InstanceHolder {
        private static final NovelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NovelViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static NovelViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static NovelViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return NovelViewModel_HiltModules.KeyModule.provide();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
