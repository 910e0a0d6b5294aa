package ad.callback;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** What a view-with-fragment component offers: its own builder and the activity's view model factory. */
public abstract class BaseViewWithFragmentComponent implements ViewWithFragmentComponent,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
