package ad.callback;

import androidx.hilt.work.HiltWorkerFactory;

import com.solnoza.fhxsjsb.TikuApplication;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application component HiltComponentSupplier builds once per process. Its short-named fields
 * are the same providers as the singleton graph's, under the names the activity, service and worker
 * components read them by.
 */
public final class ApplicationComponentImpl extends ApplicationComponent
    implements ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  public final ApplicationComponentImpl selfComponent;

  public final dagger.internal.Provider adConfig;
  public final dagger.internal.Provider bgMusicManager;
  public final dagger.internal.Provider rewardedAdPromptHandler;
  public final dagger.internal.Provider adConfigRepository;
  public final dagger.internal.Provider gromoreAdManager;
  public final dagger.internal.Provider welfareManager;
  public final dagger.internal.Provider settingsStore;
  public final dagger.internal.Provider socketHelper;
  public final dagger.internal.Provider walkerRepository;
  public final dagger.internal.Provider stepSourceReader;
  public final dagger.internal.Provider sensorStepCounterProvider;
  public final dagger.internal.Provider todayStepCounterSourceProvider;
  public final dagger.internal.Provider externalStepCountProvider;
  public final dagger.internal.Provider fuliWidgetDataProvider;

  /** Holds the worker factories; its HiltWorkerFactory is what WorkManager is configured with. */
  public final WorkerComponent workerComponent;

  public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
    super(applicationContextModule);
    this.selfComponent = this;
    this.adConfig = adConfigProvider;
    this.bgMusicManager = bgMusicManagerProvider;
    this.rewardedAdPromptHandler = rewardedAdPromptHandlerProvider;
    this.adConfigRepository = adRequestProvider;
    this.gromoreAdManager = gromoreAdManagerProvider;
    this.welfareManager = welfareManagerProvider;
    this.settingsStore = settingsStoreProvider;
    this.socketHelper = socketHelperProvider;
    this.walkerRepository = walkerRepositoryProvider;
    this.stepSourceReader = stepSourceReaderProvider;
    this.sensorStepCounterProvider = sensorStepCounterProviderProvider;
    this.todayStepCounterSourceProvider = todayStepCounterSourceProviderProvider;
    this.externalStepCountProvider = dylanStepCountProviderProvider;
    this.fuliWidgetDataProvider = fuliWidgetDataProviderProvider;
    this.workerComponent = new WorkerComponent(this);
  }

  /**
   * Runs once from BaseHiltApplication.onCreate, before any of TikuApplication's own startup code.
   */
  @Override
  public void injectTikuApplication(TikuApplication tikuApplication) {
    tikuApplication.adConfig = (config.AdConfig) adConfigProvider.get();
    tikuApplication.apiService = (com.zq.zqbao.data.remote.api.ApiService) apiServiceProvider.get();
    tikuApplication.socketHelper = (com.zq.zqbao.data.remote.websocket.SocketHelper) socketHelperProvider.get();
    tikuApplication.gromoreAdManager = (app.ads2.GromoreAdManager) gromoreAdManagerProvider.get();
    tikuApplication.pushConfigRepository = new pushconfig.PushConfigRepository((com.zq.zqbao.data.remote.api.ApiService) apiServiceProvider.get());
    tikuApplication.workerFactory = workerComponent.hiltWorkerFactory();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl(selfComponent);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(selfComponent);
  }
}
