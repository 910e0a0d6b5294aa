package app.component;

import android.app.Activity;

import ad.callback.ActivityRetainedComponentImpl;
import ad.callback.ApplicationComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component for one activity of a retained scope. The component is
 * ad.callback.MainActivityComponent, looked up by name: it names MainActivity, and this builder is
 * reached from the application component, which the process needs before any activity exists.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
    try {
      return (ActivityComponent) Class.forName("ad.callback.MainActivityComponent")
          .getConstructor(ApplicationComponentImpl.class, ActivityRetainedComponentImpl.class)
          .newInstance(applicationComponent, activityRetainedComponent);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no activity component for " + activity, e);
    }
  }
}
