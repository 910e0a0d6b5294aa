package ad.callback;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the service component for one service; the step tracking service is the only one. The
 * component is ad.callback.WalkerServiceInjector, looked up by name: it names the service, and this
 * builder is reached from the application component, which the process needs before any service.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
  public final ApplicationComponentImpl applicationComponent;

  public Service service;

  public ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = dagger.internal.Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
    try {
      return (ServiceComponent) Class.forName("ad.callback.WalkerServiceInjector")
          .getConstructor(ApplicationComponentImpl.class)
          .newInstance(applicationComponent);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no service component for " + service, e);
    }
  }
}
