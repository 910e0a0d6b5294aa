/*
 * Declares the Dagger modules through which Hilt registers NovelViewModel. BindsModule is
 * installed in the ViewModel component and binds the view model into Hilt's view model map, so it
 * can be built with injected dependencies. KeyModule is installed in the activity-retained
 * component and adds NovelViewModel's key to Hilt's key set.
 */
package com.app.feature.novel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = NovelViewModel.class)
public final class NovelViewModel_HiltModules {

    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @HiltViewModelMap
        public abstract ViewModel binds(NovelViewModel novelViewModel);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The returned value is always true; what matters is the key-set annotation on the
            // method.
            return true;
        }

        private KeyModule() {
        }
    }

    private NovelViewModel_HiltModules() {
    }
}
