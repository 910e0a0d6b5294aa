package ad.callback;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Builds the component of a Hilt view. No view of this app is injected, so the component it builds
 * carries nothing but the view it was built for.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
  public View view;

  @Override
  public ViewComponentBuilderImpl view(View view) {
    this.view = dagger.internal.Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponentImpl build() {
    dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponentImpl(view);
  }

  /** The component of one view. */
  public static final class ViewComponentImpl implements ViewComponent, ViewWithFragmentComponent, GeneratedComponent {
    public final View view;

    public ViewComponentImpl(View view) {
      this.view = view;
    }
  }
}
