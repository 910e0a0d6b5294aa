/*
 * Activity-retained component for Hilt. It holds the application component and hands out activity
 * component builders tied to itself. It also supplies one retained lifecycle object, which a
 * double-checked provider creates the first time it is asked for.
 */
package ad.callback;

import app.component.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
  public final ApplicationComponentImpl applicationComponent;

  public final ActivityRetainedComponentImpl selfComponent;

  public final dagger.internal.Provider lifecycleProvider;

  public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent) {
    this.selfComponent = this;
    this.applicationComponent = applicationComponent;
    // DoubleCheck caches the first result, so every getActivityRetainedLifecycle call on this
    // component returns the same lifecycle object.
    this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(applicationComponent, selfComponent);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }
}
