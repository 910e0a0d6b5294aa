package ad.callback;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** The application component as the view model side sees it: the singleton graph and its providers. */
public abstract class ApplicationComponent extends SingletonImpl {
  protected ApplicationComponent(ApplicationContextModule applicationContextModule) {
    super(applicationContextModule);
  }
}
