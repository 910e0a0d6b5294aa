/*
 * Hilt activity component for MainActivity. It fills the activity's injected fields from
 * application-level providers, and it builds fragment, view and view model component builders. It
 * also publishes the set of view model class names this activity may create.
 * getHiltInternalFactoryFactory pairs that key map with a new view model component builder. This
 * tells Hilt's default view model factory which classes it constructs through injection and which
 * parent graph supplies their dependencies. The component references are fixed at construction, so
 * every builder handed out hangs under the same application and retained components.
 */
package ad.callback;

import com.solnoza.fhxsjsb.MainActivity;
import com.solnoza.fhxsjsb.feature.auth.LoginViewModel_HiltModules;
import com.solnoza.fhxsjsb.feature.main.MainViewModel_HiltModules;
import com.app.feature.novel.NovelViewModel_HiltModules;
import com.solnoza.fhxsjsb.feature.teen.TeenModeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentDailyIncomeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentEarningsViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentHomeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentIncomeViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentInvitationViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentRuleViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel_HiltModules;
import com.zq.zqbao.feature.agent.AgentWalletViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuCategoryListViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuHomeViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuRecipeDetailViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuRecipeViewModel_HiltModules;
import com.zq.zqbao.feature.caipu.CaipuSearchViewModel_HiltModules;
import com.zq.zqbao.feature.caipumine.AboutUsViewModel_HiltModules;
import com.zq.zqbao.feature.caipumine.MineViewModel_HiltModules;
import com.zq.zqbao.feature.eat.EatViewModel_HiltModules;
import com.zq.zqbao.feature.feedback.FeedbackFormViewModel_HiltModules;
import com.zq.zqbao.feature.feedback.FeedbackSupplementViewModel_HiltModules;
import com.zq.zqbao.feature.feedback.MyFeedbackViewModel_HiltModules;
import com.zq.zqbao.feature.food.FoodViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliAccountDetailViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliLevelDescViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliRedbagRainViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliReserveViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.FuliWithdrawViewModel_HiltModules;
import com.zq.zqbao.feature.fuli.WelfareManager;
import com.zq.zqbao.feature.game.GameViewModel_HiltModules;
import com.zq.zqbao.feature.game.GameWebViewViewModel_HiltModules;
import com.zq.zqbao.feature.question.HomeAnswerViewModel_HiltModules;
import com.zq.zqbao.feature.question.HomeViewModel_HiltModules;
import com.zq.zqbao.feature.question.QuestionTypeHomeViewModel_HiltModules;
import com.zq.zqbao.feature.sleep.SleepViewModel_HiltModules;
import com.zq.zqbao.feature.splash.SplashViewModel_HiltModules;
import com.zq.zqbao.feature.vip.VipLevelViewModel_HiltModules;
import com.zq.zqbao.feature.vitality.VitalityViewModel_HiltModules;
import com.zq.zqbao.feature.walker.WalkerViewModel_HiltModules;
import com.zq.zqbao.feature.wechatgroup.WechatGroupViewModel_HiltModules;

import app.ads2.AdConfigRepository;
import app.ads2.GromoreAdManager;
import app.ads2.RewardedAdPromptHandler;
import app.platform.PlatformExtra;
import app.style.SettingsStore;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import config.AdConfig;
import music.BgMusicManager;

public final class MainActivityComponent extends BaseActivityComponent {
  /**
   * Source of every provider used for field injection, and passed on to each child builder so they
   * resolve the same bindings.
   */
  public final ApplicationComponentImpl applicationComponent;

  /**
   * Retained component passed to the fragment and view model builders so their graphs share its
   * retained bindings.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Reference to this component, given to the fragment builder as the activity component it
   * belongs under.
   */
  public final MainActivityComponent selfComponent;

  public MainActivityComponent(ApplicationComponentImpl applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.selfComponent = this;
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;

  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // Each field is assigned from the matching application provider's get result. Where a provider
    // is scoped, the activity shares that instance with every other injection target. The casts
    // must match the field types, so a changed binding type fails here with a ClassCastException
    // at injection time.
    mainActivity.prefs = (AdConfig) applicationComponent.adConfig.get();
    mainActivity.bgMusicManager = (BgMusicManager) applicationComponent.bgMusicManager.get();
    mainActivity.rewardedAdPromptHandler = (RewardedAdPromptHandler) applicationComponent.rewardedAdPromptHandler.get();
    mainActivity.adConfigRepository = (AdConfigRepository) applicationComponent.adConfigRepository.get();
    mainActivity.advHelper = (GromoreAdManager) applicationComponent.gromoreAdManager.get();
    mainActivity.fuliRepository = (WelfareManager) applicationComponent.welfareManager.get();
    mainActivity.settingsStore = (SettingsStore) applicationComponent.settingsStore.get();
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // The PlatformExtra instance serves as the fragment component builder. Its three component
    // fields are set directly before it is returned, so a fragment component built from it sees
    // the same application, retained and activity components as this one.
    PlatformExtra builder = new PlatformExtra(0);
    builder.applicationComponent = applicationComponent;
    builder.activityRetainedComponent = activityRetainedComponent;
    builder.activityComponent = selfComponent;
    return builder;
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Unlike the fragment builder, the view component builder receives no component references
    // here.
    return new ViewComponentBuilderImpl();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call rebuilds the key map and creates a new view model component builder over the same
    // application and retained components. Hilt's internal factory checks a requested view model
    // class against the key map. Only classes listed there are created through injection; others
    // go to the delegate factory.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent));
  }

  /**
   * The 42 expected-size entries match the 42 builder.put calls below. Adding or removing a view
   * model means changing both the entry and this count.
   */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Keys are the class names of the view models this activity can create.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(42);
    // Each string key is matched against requested view model class names, and each value comes
    // from the paired module's KeyModule.provide. A misspelled or outdated name means that class
    // is no longer created through this component.
    builder.put("com.zq.zqbao.feature.caipumine.PrefsStateViewModel", AboutUsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentMessageState", AgentDailyIncomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentSessionState", AgentEarningsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentViewModel", AgentHomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentInputState", AgentIncomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentHistoryState", AgentInvitationViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentDetailState", AgentRuleViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentShareState", AgentWalletDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.agent.AgentPromptState", AgentWalletViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.caipu.RecipeViewModel", CaipuCategoryListViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.caipu.CaipuWsHandler", CaipuHomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.caipu.CaipuViewModel", CaipuRecipeDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.caipu.CaipuDetailViewModel", CaipuRecipeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.caipu.CaipuListViewModel", CaipuSearchViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.eat.EatViewModel", EatViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.feedback.FeedbackViewModel", FeedbackFormViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.feedback.FeedbackSupplementViewModel", FeedbackSupplementViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.food.FoodRepository", FoodViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.fuli.WelfareViewModel", FuliAccountDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.fuli.FuliRewardState", FuliLevelDescViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.fuli.RedBagRainViewModel", FuliRedbagRainViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.fuli.ReserveRewardViewModel", FuliReserveViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.fuli.FuliViewModel", FuliViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.fuli.FuliRepository2", FuliWithdrawViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.game.GameViewModel", GameViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.game.GameRewardViewModel", GameWebViewViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.question.QuestionHomeViewModel", HomeAnswerViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.question.QuestionViewModel", HomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.solnoza.fhxsjsb.feature.auth.AuthViewModel", LoginViewModel_HiltModules.KeyModule.provide());
    builder.put("com.solnoza.fhxsjsb.feature.main.MainViewModel", MainViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.caipumine.CaipuMineState", MineViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.mine.MineViewModel", com.zq.zqbao.feature.mine.MineViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.feedback.MyFeedbackViewModel", MyFeedbackViewModel_HiltModules.KeyModule.provide());
    builder.put("com.app.feature.novel.NovelViewModel", NovelViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.question.QuestionHistoryViewModel", QuestionTypeHomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.sleep.SleepViewModel", SleepViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.splash.SplashViewModel", SplashViewModel_HiltModules.KeyModule.provide());
    builder.put("com.solnoza.fhxsjsb.feature.teen.TeenModeViewModel", TeenModeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.vip.VipViewModel", VipLevelViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.vitality.VitalityParams", VitalityViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.walker.WalkerViewModel", WalkerViewModel_HiltModules.KeyModule.provide());
    builder.put("com.zq.zqbao.feature.wechatgroup.WechatGroupState", WechatGroupViewModel_HiltModules.KeyModule.provide());
    // buildOrThrow throws IllegalArgumentException if a key string is added twice, so each view
    // model name may appear only once in the list above.
    ImmutableMap keys = builder.buildOrThrow();
    // LazyClassKeyMap wraps the string-keyed map so that lookups by Class compare by class name,
    // without loading each listed class up front.
    return LazyClassKeyMap.of(keys);
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Returns a new builder on each call, over the same parent components that
    // getHiltInternalFactoryFactory uses.
    return new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent);
  }
}
