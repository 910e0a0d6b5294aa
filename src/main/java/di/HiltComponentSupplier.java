package di;

import android.app.Application;

import ad.callback.ApplicationComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application component the first time ApplicationComponentManager asks for it. The
 * kind is the supplier's lambda-group selector; 3 is the application's.
 */
public final class HiltComponentSupplier implements ComponentSupplier {
  public final Application application;

  public final int kind;

  public HiltComponentSupplier(Application application, int kind) {
    this.application = application;
    this.kind = kind;
  }

  @Override
  public Object get() {
    return new ApplicationComponentImpl(new ApplicationContextModule(application));
  }
}
