package app.platform;

import ad.callback.ActivityRetainedComponentImpl;
import ad.callback.ApplicationComponentImpl;
import ad.callback.MainActivityComponent;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Builds the component of a Hilt fragment under the activity component. The app injects no
 * fragment, so the component carries the fragment and its parents only. kind is the lambda-group
 * selector it was made with.
 */
public final class PlatformExtra implements FragmentComponentBuilder {
  public final int kind;

  public ApplicationComponentImpl applicationComponent;

  public ActivityRetainedComponentImpl activityRetainedComponent;

  public MainActivityComponent activityComponent;

  public Fragment fragment;

  public PlatformExtra(int kind) {
    this.kind = kind;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(fragment);
  }

  /** The component of one fragment. */
  public static final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent {
    public final Fragment fragment;

    public FragmentComponentImpl(Fragment fragment) {
      this.fragment = fragment;
    }
  }
}
