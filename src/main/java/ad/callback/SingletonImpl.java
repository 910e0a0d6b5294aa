package ad.callback;

import android.content.Context;

import app.ads2.AdConfigRepository;
import app.ads2.AdConfigStore;
import app.ads2.AdFlowController;
import app.ads2.GromoreAdManager;
import app.ads2.RewardedAdPromptHandler;
import app.init.UserRepository;
import app.network.NetworkModule;

import com.app.feature.novel.NovelRepository;
import com.solnoza.fhxsjsb.TikuApplication_GeneratedInjector;
import com.zq.zqbao.data.local.db.AppDatabase;
import com.zq.zqbao.data.remote.api.ApiService;
import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.walker.DylanStepCountProvider;
import com.zq.zqbao.feature.walker.GoogleFitStepProvider;
import com.zq.zqbao.feature.walker.HealthConnectStepProvider;
import com.zq.zqbao.feature.walker.SensorStepCounterProvider;
import com.zq.zqbao.feature.walker.StepSourceReader;
import com.zq.zqbao.feature.walker.TodayStepCounterSourceProvider;

import config.AdConfig;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import taku.TakuAdHelper;

import tracking.EventTracker;

/**
 * The application-wide graph: one provider field per dependency the view model switch reads. Each
 * is wrapped once in DoubleCheck, so every get() after the first hands out the same instance.
 * Dependencies are read through the other providers when first built, never at construction.
 */
public abstract class SingletonImpl implements SingletonComponent, GeneratedComponent,
    TikuApplication_GeneratedInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  public final ApplicationContextModule applicationContextModule;

  public final dagger.internal.Provider adConfigProvider;
  public final dagger.internal.Provider eventTrackerProvider;
  public final dagger.internal.Provider socketHelperProvider;
  public final dagger.internal.Provider tokenAuthenticatorProvider;
  public final dagger.internal.Provider okHttpClientProvider;
  public final dagger.internal.Provider apiServiceProvider;
  public final dagger.internal.Provider userRepositoryProvider;
  public final dagger.internal.Provider userDaoProvider;
  public final dagger.internal.Provider wechatManagerProvider;
  public final dagger.internal.Provider adConfigStoreProvider;
  public final dagger.internal.Provider rewardedAdPromptHandlerProvider;
  public final dagger.internal.Provider gromoreAdManagerProvider;
  public final dagger.internal.Provider adRequestProvider;
  public final dagger.internal.Provider adLoadHostProvider;
  public final dagger.internal.Provider takuAdHelperProvider;
  public final dagger.internal.Provider gameAdManagerProvider;
  public final dagger.internal.Provider agentRepositoryProvider;
  public final dagger.internal.Provider caipuRepositoryProvider;
  public final dagger.internal.Provider eatRepositoryProvider;
  public final dagger.internal.Provider feedbackRepositoryProvider;
  public final dagger.internal.Provider foodDataSourceProvider;
  public final dagger.internal.Provider welfareManagerProvider;
  public final dagger.internal.Provider fuliRepositoryProvider;
  public final dagger.internal.Provider questionRepositoryProvider;
  public final dagger.internal.Provider bgMusicManagerProvider;
  public final dagger.internal.Provider soundEffectManagerProvider;
  public final dagger.internal.Provider mainDataSourceProvider;
  public final dagger.internal.Provider mainServiceProvider;
  public final dagger.internal.Provider cacheManagerProvider;
  public final dagger.internal.Provider sleepRepositoryProvider;
  public final dagger.internal.Provider walkerRepositoryProvider;
  public final dagger.internal.Provider sensorStepCounterProviderProvider;
  public final dagger.internal.Provider todayStepCounterSourceProviderProvider;
  public final dagger.internal.Provider dylanStepCountProviderProvider;
  public final dagger.internal.Provider stepSourceReaderProvider;
  public final dagger.internal.Provider wechatGroupRepositoryProvider;
  public final dagger.internal.Provider settingsStoreProvider;
  public final dagger.internal.Provider fuliWidgetDataProviderProvider;

  protected SingletonImpl(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    adConfigProvider = single(() -> new AdConfig(context()));
    // Every tracker shares the app's queue; TikuApplication points its upload at the server.
    eventTrackerProvider = single(() -> new EventTracker());
    // The socket reads the API service lazily, the way the token refresh needs it.
    socketHelperProvider = single(() -> new SocketHelper(context(), (AdConfig) adConfigProvider.get(), () -> api()));
    tokenAuthenticatorProvider = single(() -> NetworkModule.INSTANCE.provideTokenAuthenticator(context(), (AdConfig) adConfigProvider.get(), (SocketHelper) socketHelperProvider.get()));
    okHttpClientProvider = single(() -> NetworkModule.INSTANCE.provideOkHttpClient(context(), (AdConfig) adConfigProvider.get(), (app.network.SignedTokenAuthenticator) tokenAuthenticatorProvider.get()));
    apiServiceProvider = single(() -> NetworkModule.INSTANCE.provideApiService((okhttp3.OkHttpClient) okHttpClientProvider.get(), NetworkModule.INSTANCE.provideBaseUrl()));
    userDaoProvider = single(() -> AppDatabase.Companion.create(context()).userDao());
    userRepositoryProvider = single(() -> new UserRepository(context(), api(), (AdConfig) adConfigProvider.get(), (com.zq.zqbao.data.local.db.dao.UserDao) userDaoProvider.get()));
    wechatManagerProvider = single(() -> new wechat.WechatManager(context()));
    adConfigStoreProvider = single(() -> new AdConfigStore());
    rewardedAdPromptHandlerProvider = single(() -> new RewardedAdPromptHandler(api(), (SocketHelper) socketHelperProvider.get()));
    gromoreAdManagerProvider = single(() -> new GromoreAdManager(context(), (AdConfig) adConfigProvider.get(), api(), (SocketHelper) socketHelperProvider.get(), (AdConfigStore) adConfigStoreProvider.get(), (RewardedAdPromptHandler) rewardedAdPromptHandlerProvider.get()));
    adRequestProvider = single(() -> new AdConfigRepository(api(), (AdConfig) adConfigProvider.get(), (AdConfigStore) adConfigStoreProvider.get()));
    adLoadHostProvider = single(() -> new AdFlowController((AdConfig) adConfigProvider.get(), (AdConfigRepository) adRequestProvider.get(), (GromoreAdManager) gromoreAdManagerProvider.get()));
    takuAdHelperProvider = single(() -> new TakuAdHelper((GromoreAdManager) gromoreAdManagerProvider.get(), (AdConfigRepository) adRequestProvider.get()));
    gameAdManagerProvider = single(() -> new ad.interstitial.GameAdManager((GromoreAdManager) gromoreAdManagerProvider.get(), (AdConfigRepository) adRequestProvider.get(), (TakuAdHelper) takuAdHelperProvider.get(), (RewardedAdPromptHandler) rewardedAdPromptHandlerProvider.get()));
    agentRepositoryProvider = single(() -> new com.zq.zqbao.feature.agent.AgentRepository(api()));
    caipuRepositoryProvider = single(() -> new com.zq.zqbao.feature.caipu.CaipuRepository(api()));
    eatRepositoryProvider = single(() -> new com.zq.zqbao.feature.eat.EatRepository(api()));
    feedbackRepositoryProvider = single(() -> new com.zq.zqbao.feature.feedback.FeedbackRepository(context(), api()));
    foodDataSourceProvider = single(() -> new com.zq.zqbao.feature.food.FoodDataSource(api(), context()));
    welfareManagerProvider = single(() -> new com.zq.zqbao.feature.fuli.WelfareManager(api()));
    // FuliRepository is WelfareManager under its other name: one instance for both.
    fuliRepositoryProvider = welfareManagerProvider;
    questionRepositoryProvider = single(() -> new com.zq.zqbao.feature.question.QuestionRepository(api()));
    bgMusicManagerProvider = single(() -> new music.BgMusicManager(context()));
    soundEffectManagerProvider = single(() -> new audio.SoundEffectManager(context()));
    mainDataSourceProvider = single(() -> new maindata.MainDataSource((AdConfig) adConfigProvider.get()));
    mainServiceProvider = single(() -> new mainservice.MainService(api()));
    cacheManagerProvider = single(() -> new device.DeviceInfoRepository(context(), api()));
    sleepRepositoryProvider = single(() -> new com.zq.zqbao.feature.sleep.SleepRepository(api()));
    walkerRepositoryProvider = single(() -> new com.zq.zqbao.feature.walker.WalkerRepository(api(), context()));
    sensorStepCounterProviderProvider = single(() -> new SensorStepCounterProvider(context()));
    todayStepCounterSourceProviderProvider = single(() -> new TodayStepCounterSourceProvider(context()));
    dylanStepCountProviderProvider = single(() -> new DylanStepCountProvider(context()));
    stepSourceReaderProvider = single(() -> new StepSourceReader(context(), new HealthConnectStepProvider(context(), null, "health_connect"), (SensorStepCounterProvider) sensorStepCounterProviderProvider.get(), (TodayStepCounterSourceProvider) todayStepCounterSourceProviderProvider.get(), new GoogleFitStepProvider(context()), (DylanStepCountProvider) dylanStepCountProviderProvider.get()));
    wechatGroupRepositoryProvider = single(() -> new com.zq.zqbao.feature.wechatgroup.WechatGroupRepository(api()));
    settingsStoreProvider = single(() -> new app.style.SettingsStore(context()));
    fuliWidgetDataProviderProvider = single(() -> new com.zq.zqbao.feature.fuli.FuliWidgetDataProvider(context(), api()));
  }

  private static dagger.internal.Provider single(inject.ValueProvider provider) {
    return DoubleCheck.provider((dagger.internal.Provider) provider);
  }

  private Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  private ApiService api() {
    return (ApiService) apiServiceProvider.get();
  }
}
