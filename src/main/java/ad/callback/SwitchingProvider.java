/*
 * Builds objects on demand for a dependency graph: each SwitchingProvider is bound to one numeric
 * id, and get() switches on that id to construct the matching state holder, view model or
 * repository. Most dependencies come from the provider fields held by singletonImpl, while a few
 * cases draw on activityRetainedImpl for a saved-state handle or for providers on its nested
 * component. Every case calls new, so each get() returns a fresh object; whether its dependencies
 * are shared is up to the providers it calls. All three fields are set once in the constructor and
 * never change.
 */
package ad.callback;

import com.app.feature.novel.NovelViewModel;
import com.zq.zqbao.data.local.db.dao.UserDao;
import com.zq.zqbao.data.remote.api.ApiService;
import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.agent.AgentShareState;
import com.zq.zqbao.feature.agent.AgentPromptState;
import com.zq.zqbao.feature.eat.EatViewModel;
import com.zq.zqbao.feature.food.FoodRepository;
import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.fuli.ReserveRewardViewModel;
import com.zq.zqbao.feature.fuli.FuliRewardState;
import com.zq.zqbao.feature.fuli.WelfareManager;
import com.zq.zqbao.feature.fuli.FuliRepository2;
import com.zq.zqbao.feature.fuli.RedBagRainViewModel;
import com.zq.zqbao.feature.game.GameRewardViewModel;
import com.zq.zqbao.feature.question.QuestionViewModel;
import com.zq.zqbao.feature.walker.WalkerRepository;
import com.zq.zqbao.feature.walker.WalkerViewModel;
import com.zq.zqbao.feature.walker.StepSourceReader;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.ads2.AdConfigRepository;
import app.ads2.AdFlowController;
import app.ads2.RewardedAdPromptHandler;

import config.AdConfig;

import okhttp3.OkHttpClient;

import tracking.EventTracker;

public final class SwitchingProvider implements inject.ValueProvider {
  /**
   * Source of nearly every dependency: cases call get() on its provider fields and hand its
   * applicationContextModule to the Hilt factories that yield the Context or Application.
   */
  public final SingletonImpl singletonImpl;

  /**
   * Used in only three cases: 25 reads its savedStateHandle field directly, while 28 and 33 reach
   * through its component to the providers for the repository they build inline.
   */
  public final HiltViewModelFactoryMap activityRetainedImpl;

  /**
   * Selects the branch in get(); valid values run from 0 to 41, and since the field is final one
   * instance always builds the same kind of object.
   */
  public final int id;

  /**
   * Stores the values without any check, so an out-of-range id is not rejected here and only fails
   * later, when get() reaches the default branch.
   */
  public SwitchingProvider(SingletonImpl singletonImpl, HiltViewModelFactoryMap activityRetainedImpl, int id) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
    this.id = id;
  }

  /**
   * Java evaluates each constructor's arguments left to right, so providers are called in the
   * order written. Each provider result is cast to the type the constructor expects, which means a
   * mismatched provider shows up as a ClassCastException at call time.
   */
  @Override
  public final Object get() {
    // No branch falls through: every case ends in a return and the default throws, so exactly one
    // constructor runs per call.
    switch (id) {
      case 0: // com.zq.zqbao.feature.caipumine.PrefsStateViewModel 
      // Takes only the ad configuration, so building it pulls on no other provider.
      return new com.zq.zqbao.feature.caipumine.PrefsStateViewModel((AdConfig) singletonImpl.adConfigProvider.get());

      case 1: // com.zq.zqbao.feature.agent.AgentMessageState 
      // Cases 1, 2, 4, 5 and 6 share this two-argument shape: the agent repository and the event
      // tracker, each requested from its provider on every call.
      return new com.zq.zqbao.feature.agent.AgentMessageState((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 2: // com.zq.zqbao.feature.agent.AgentSessionState 
      return new com.zq.zqbao.feature.agent.AgentSessionState((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 3: // com.zq.zqbao.feature.agent.AgentViewModel 
      // Six arguments in a fixed order: agent repository, user repository, user DAO, ad config,
      // WeChat manager, tracker. A change to the constructor's signature must be mirrored here in
      // the same order.
      return new com.zq.zqbao.feature.agent.AgentViewModel((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (UserDao) singletonImpl.userDaoProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 4: // com.zq.zqbao.feature.agent.AgentInputState 
      return new com.zq.zqbao.feature.agent.AgentInputState((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 5: // com.zq.zqbao.feature.agent.AgentHistoryState 
      return new com.zq.zqbao.feature.agent.AgentHistoryState((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 6: // com.zq.zqbao.feature.agent.AgentDetailState 
      return new com.zq.zqbao.feature.agent.AgentDetailState((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 7: // com.zq.zqbao.feature.agent.AgentShareState 
      // Same as the two-argument agent states with the WeChat manager inserted between the
      // repository and the tracker.
      return new AgentShareState((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 8: // com.zq.zqbao.feature.agent.AgentPromptState 
      // Extends case 7's dependencies with the user repository and ad config, placed after the
      // agent repository and before the WeChat manager.
      return new AgentPromptState((com.zq.zqbao.feature.agent.AgentRepository) singletonImpl.agentRepositoryProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 9: // com.zq.zqbao.feature.caipu.RecipeViewModel 
      // Cases 9, 11 and 13 take only the object from caipuRepositoryProvider; case 12 differs only
      // by adding the tracker.
      return new com.zq.zqbao.feature.caipu.RecipeViewModel((com.zq.zqbao.feature.caipu.CaipuRepository) singletonImpl.caipuRepositoryProvider.get());

      case 10: // com.zq.zqbao.feature.caipu.CaipuWsHandler 
      // Eleven arguments. The ad group arrives as an AdConfigRepository drawn from
      // adRequestProvider, the GromoreAdManager, an AdFlowController drawn from adLoadHostProvider
      // and the RewardedAdPromptHandler, followed by the socket helper, the tracker and a Context
      // extracted from singletonImpl's applicationContextModule.
      return new com.zq.zqbao.feature.caipu.CaipuWsHandler((com.zq.zqbao.feature.caipu.CaipuRepository) singletonImpl.caipuRepositoryProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (UserDao) singletonImpl.userDaoProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 11: // com.zq.zqbao.feature.caipu.CaipuViewModel 
      return new com.zq.zqbao.feature.caipu.CaipuViewModel((com.zq.zqbao.feature.caipu.CaipuRepository) singletonImpl.caipuRepositoryProvider.get());

      case 12: // com.zq.zqbao.feature.caipu.CaipuDetailViewModel 
      return new com.zq.zqbao.feature.caipu.CaipuDetailViewModel((com.zq.zqbao.feature.caipu.CaipuRepository) singletonImpl.caipuRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 13: // com.zq.zqbao.feature.caipu.CaipuListViewModel 
      return new com.zq.zqbao.feature.caipu.CaipuListViewModel((com.zq.zqbao.feature.caipu.CaipuRepository) singletonImpl.caipuRepositoryProvider.get());

      case 14: // com.zq.zqbao.feature.eat.EatViewModel 
      // Uses the same ad group and trailing socket helper and Context as case 10, but takes no
      // user or ad-config dependency; the tracker comes second, right after the eat repository.
      return new EatViewModel((com.zq.zqbao.feature.eat.EatRepository) singletonImpl.eatRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 15: // com.zq.zqbao.feature.feedback.FeedbackViewModel 
      // Cases 15, 16 and 32 each build a feedback type from feedbackRepositoryProvider alone.
      return new com.zq.zqbao.feature.feedback.FeedbackViewModel((com.zq.zqbao.feature.feedback.FeedbackRepository) singletonImpl.feedbackRepositoryProvider.get());

      case 16: // com.zq.zqbao.feature.feedback.FeedbackSupplementViewModel 
      return new com.zq.zqbao.feature.feedback.FeedbackSupplementViewModel((com.zq.zqbao.feature.feedback.FeedbackRepository) singletonImpl.feedbackRepositoryProvider.get());

      case 17: // com.zq.zqbao.feature.food.FoodRepository 
      // Wraps the object from foodDataSourceProvider; nothing else is injected.
      return new FoodRepository((com.zq.zqbao.feature.food.FoodDataSource) singletonImpl.foodDataSourceProvider.get());

      case 18: // com.zq.zqbao.feature.fuli.WelfareViewModel 
      // Cases 18 to 23 all open with the object from welfareManagerProvider; this one adds only
      // the WeChat manager and tracker.
      return new com.zq.zqbao.feature.fuli.WelfareViewModel((WelfareManager) singletonImpl.welfareManagerProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 19: // com.zq.zqbao.feature.fuli.FuliRewardState 
      // Passes the welfare manager, ad config and tracker, in that order.
      return new FuliRewardState((WelfareManager) singletonImpl.welfareManagerProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 20: // com.zq.zqbao.feature.fuli.RedBagRainViewModel 
      // Here the GromoreAdManager comes before the AdConfigRepository, the reverse of case 21, so
      // each case's order must follow its own constructor rather than its neighbors.
      return new RedBagRainViewModel((WelfareManager) singletonImpl.welfareManagerProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 21: // com.zq.zqbao.feature.fuli.ReserveRewardViewModel 
      // Nine arguments, ending with the socket helper, the tracker and the application Context.
      return new ReserveRewardViewModel((WelfareManager) singletonImpl.welfareManagerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 22: // com.zq.zqbao.feature.fuli.FuliViewModel 
      // The largest case, with fourteen arguments. The first two are both cast to WelfareManager,
      // one from welfareManagerProvider and one from fuliRepositoryProvider, so swapping them
      // would still compile. OkHttpClient and the user DAO and repository appear only near the
      // end.
      return new FuliViewModel((WelfareManager) singletonImpl.welfareManagerProvider.get(), (WelfareManager) singletonImpl.fuliRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), (UserDao) singletonImpl.userDaoProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (OkHttpClient) singletonImpl.okHttpClientProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 23: // com.zq.zqbao.feature.fuli.FuliRepository2 
      // Shares the welfare manager, ad classes, config, WeChat manager and tracker with case 22
      // but takes no AdFlowController or socket helper.
      return new FuliRepository2((WelfareManager) singletonImpl.welfareManagerProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 24: // com.zq.zqbao.feature.game.GameViewModel 
      // The Context comes first here, ahead of the API service, unlike most cases, which pass it
      // last.
      return new com.zq.zqbao.feature.game.GameViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (ApiService) singletonImpl.apiServiceProvider.get());

      case 25: // com.zq.zqbao.feature.game.GameRewardViewModel 
      // The only case that passes activityRetainedImpl.savedStateHandle; it is read as a plain
      // field, not through a provider, and goes in as the first argument.
      return new GameRewardViewModel(activityRetainedImpl.savedStateHandle, (AdConfig) singletonImpl.adConfigProvider.get(), (ad.interstitial.GameAdManager) singletonImpl.gameAdManagerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 26: // com.zq.zqbao.feature.question.QuestionHomeViewModel 
      // Cases 26 and 27 start with the same four arguments: question repository, ad config,
      // background music manager and tracker. Here the sound effect manager follows directly.
      return new com.zq.zqbao.feature.question.QuestionHomeViewModel((com.zq.zqbao.feature.question.QuestionRepository) singletonImpl.questionRepositoryProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (music.BgMusicManager) singletonImpl.bgMusicManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (audio.SoundEffectManager) singletonImpl.soundEffectManagerProvider.get());

      case 27: // com.zq.zqbao.feature.question.QuestionViewModel 
      // After the shared four, this case adds the ad group, the API service, the sound effect
      // manager, the socket helper and the Context; it takes no RewardedAdPromptHandler.
      return new QuestionViewModel((com.zq.zqbao.feature.question.QuestionRepository) singletonImpl.questionRepositoryProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (music.BgMusicManager) singletonImpl.bgMusicManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (ApiService) singletonImpl.apiServiceProvider.get(), (audio.SoundEffectManager) singletonImpl.soundEffectManagerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 28: // com.solnoza.fhxsjsb.feature.auth.AuthViewModel 
      // Builds an AuthRepository inline on every call from activityRetainedImpl.component's API
      // and config providers, so each view model made here gets its own repository. The other
      // arguments, including a second ad config, come from singletonImpl.
      return new com.solnoza.fhxsjsb.feature.auth.AuthViewModel(new com.solnoza.fhxsjsb.feature.auth.AuthRepository((ApiService) activityRetainedImpl.component.apiServiceProvider.get(), (AdConfig) activityRetainedImpl.component.adConfigProvider.get()), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 29: // com.solnoza.fhxsjsb.feature.main.MainViewModel 
      // Six arguments, among them the only uses of mainDataSourceProvider and mainServiceProvider.
      return new com.solnoza.fhxsjsb.feature.main.MainViewModel((maindata.MainDataSource) singletonImpl.mainDataSourceProvider.get(), (mainservice.MainService) singletonImpl.mainServiceProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (OkHttpClient) singletonImpl.okHttpClientProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 30: // com.zq.zqbao.feature.caipumine.CaipuMineState 
      // Cases 30 and 31 share their first five arguments: user DAO, ad config, user repository,
      // music manager and AdConfigRepository. This case then inserts the GromoreAdManager before
      // the tracker.
      return new com.zq.zqbao.feature.caipumine.CaipuMineState((UserDao) singletonImpl.userDaoProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (music.BgMusicManager) singletonImpl.bgMusicManagerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 31: // com.zq.zqbao.feature.mine.MineViewModel 
      // Ends with the tracker directly after the AdConfigRepository, taking no GromoreAdManager.
      return new com.zq.zqbao.feature.mine.MineViewModel((UserDao) singletonImpl.userDaoProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (music.BgMusicManager) singletonImpl.bgMusicManagerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 32: // com.zq.zqbao.feature.feedback.MyFeedbackViewModel 
      return new com.zq.zqbao.feature.feedback.MyFeedbackViewModel((com.zq.zqbao.feature.feedback.FeedbackRepository) singletonImpl.feedbackRepositoryProvider.get());

      case 33: // com.app.feature.novel.NovelViewModel 
      // Like case 28, constructs a repository inline as the sixth argument, here a NovelRepository
      // built from activityRetainedImpl.component's Context and API service. The view model's own
      // Context, first in the list, comes from singletonImpl instead.
      return new NovelViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), new com.app.feature.novel.NovelRepository(ApplicationContextModule_ProvideContextFactory.provideContext(activityRetainedImpl.component.applicationContextModule), (ApiService) activityRetainedImpl.component.apiServiceProvider.get()), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get());

      case 34: // com.zq.zqbao.feature.question.QuestionHistoryViewModel 
      // Needs only the question repository and the tracker.
      return new com.zq.zqbao.feature.question.QuestionHistoryViewModel((com.zq.zqbao.feature.question.QuestionRepository) singletonImpl.questionRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 35: // com.zq.zqbao.feature.sleep.SleepViewModel 
      // Nine arguments, with the ad config placed after the socket helper and just before the
      // Context.
      return new com.zq.zqbao.feature.sleep.SleepViewModel((com.zq.zqbao.feature.sleep.SleepRepository) singletonImpl.sleepRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 36: // com.zq.zqbao.feature.splash.SplashViewModel 
      // The only case that passes an Application instead of a Context, obtained through
      // ApplicationContextModule_ProvideApplicationFactory. The DeviceInfoRepository argument is
      // taken from cacheManagerProvider.
      return new com.zq.zqbao.feature.splash.SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), (AdConfig) singletonImpl.adConfigProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (device.DeviceInfoRepository) singletonImpl.cacheManagerProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get());

      case 37: // com.solnoza.fhxsjsb.feature.teen.TeenModeViewModel 
      // Takes only the user repository and the ad config.
      return new com.solnoza.fhxsjsb.feature.teen.TeenModeViewModel((app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get());

      case 38: // com.zq.zqbao.feature.vip.VipViewModel 
      // Five arguments, mixing the user DAO and repository with the API service.
      return new com.zq.zqbao.feature.vip.VipViewModel((UserDao) singletonImpl.userDaoProvider.get(), (AdConfig) singletonImpl.adConfigProvider.get(), (ApiService) singletonImpl.apiServiceProvider.get(), (app.init.UserRepository) singletonImpl.userRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 39: // com.zq.zqbao.feature.vitality.VitalityParams 
      // Takes the user DAO, the API service and the tracker.
      return new com.zq.zqbao.feature.vitality.VitalityParams((UserDao) singletonImpl.userDaoProvider.get(), (ApiService) singletonImpl.apiServiceProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get());

      case 40: // com.zq.zqbao.feature.walker.WalkerViewModel 
      // Ten arguments; the only reader of walkerRepositoryProvider and stepSourceReaderProvider,
      // with the Context passed last.
      return new WalkerViewModel((WalkerRepository) singletonImpl.walkerRepositoryProvider.get(), (EventTracker) singletonImpl.eventTrackerProvider.get(), (StepSourceReader) singletonImpl.stepSourceReaderProvider.get(), (wechat.WechatManager) singletonImpl.wechatManagerProvider.get(), (AdConfigRepository) singletonImpl.adRequestProvider.get(), (app.ads2.GromoreAdManager) singletonImpl.gromoreAdManagerProvider.get(), (AdFlowController) singletonImpl.adLoadHostProvider.get(), (RewardedAdPromptHandler) singletonImpl.rewardedAdPromptHandlerProvider.get(), (SocketHelper) singletonImpl.socketHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 41: // com.zq.zqbao.feature.wechatgroup.WechatGroupState 
      // Takes only the object from wechatGroupRepositoryProvider.
      return new com.zq.zqbao.feature.wechatgroup.WechatGroupState((com.zq.zqbao.feature.wechatgroup.WechatGroupRepository) singletonImpl.wechatGroupRepositoryProvider.get());

      // Reached for any id outside 0 to 41, negatives included. AssertionError is an Error, not an
      // Exception, so a catch (Exception) block will not intercept it.
      default: throw new AssertionError(id);
    }
  }
}
