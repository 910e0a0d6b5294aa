/*
 * Dagger provider that passes each get call to Hilt's retained-lifecycle factory;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck so the lifecycle is built once per
 * component.
 */
package ad.callback;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements dagger.internal.Provider {
  @Override
  public Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
