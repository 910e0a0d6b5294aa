/*
 * Hilt view-with-fragment component that keeps a reference only to the MainActivity component. It
 * hands out a new view component builder for nested views. It answers view model factory requests
 * by delegating to that activity component, so views inside fragments see the same view model keys
 * as the activity.
 */
package ad.callback;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends BaseViewWithFragmentComponent {
  public final MainActivityComponent mainComponent;

  public ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, MainActivityComponent mainComponent) {
    this.mainComponent = mainComponent;

  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new ViewComponentBuilderImpl();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return mainComponent.getHiltInternalFactoryFactory();
  }
}
