/*
 * A Dagger Factory for a Boolean binding whose value comes from
 * SleepViewModel_HiltModules.KeyModule.provide. The factory holds no state and exists as a single
 * instance. create returns the instance kept in InstanceHolder, and get calls provide again on
 * every request without caching the result.
 */
package com.zq.zqbao.feature.sleep;

import dagger.internal.Factory;

public final class SleepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        /**
         * Created when the JVM initializes InstanceHolder, which happens once and is thread-safe
         * under class-initialization rules.
         */
        private static final SleepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SleepViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static SleepViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SleepViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * This delegates directly, with no caching, so its result is whatever KeyModule.provide
     * returns on this call.
     */
    public static boolean provide() {
        return SleepViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
