/*
 * Maps view model class names to providers for one Hilt view model scope. The constructor keeps
 * the application component and a SavedStateHandle, then creates 42 SwitchingProvider objects,
 * each given the component, this map and its own index. getHiltViewModelMap pairs each provider
 * with a class name string and wraps the result for lookup by class, while
 * getHiltViewModelAssistedMap supplies no entries. The constructor must finish before the map
 * methods are used, because they read the provider fields it assigns.
 */
package ad.callback;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class HiltViewModelFactoryMap extends AdFormat {

  /**
   * Passed unchanged to every provider created in the constructor.
   */
  public final ApplicationComponent component;

  /**
   * Public, so a provider holding a reference to this map can read the scope's saved state through
   * it.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Only the component and the SavedStateHandle are kept; the providers reach both through the
   * component argument and this map.
   */
  public HiltViewModelFactoryMap(ApplicationComponent applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam) {
    this.component = applicationComponentImpl;
    this.savedStateHandle = savedStateHandleParam;
    // Every provider gets the same component and this map, so its index, 0 to 41, is the only
    // thing that tells them apart. The indexes follow the key order in getHiltViewModelMap, so
    // adding a view model takes a new field, the next index here and a new key there. this is
    // handed out before the constructor ends, so a provider reading this map's fields at this
    // point would still see the later ones as null.
    caipuMineProvider = new SwitchingProvider(component, this, 0);
    agentProviderC = new SwitchingProvider(component, this, 1);
    agentProviderE = new SwitchingProvider(component, this, 2);
    agentProviderQ = new SwitchingProvider(component, this, 3);
    agentProviderV = new SwitchingProvider(component, this, 4);
    agentProviderZ = new SwitchingProvider(component, this, 5);
    agentProviderI0 = new SwitchingProvider(component, this, 6);
    agentProviderB2 = new SwitchingProvider(component, this, 7);
    agentProviderL2 = new SwitchingProvider(component, this, 8);
    caipuProviderO = new SwitchingProvider(component, this, 9);
    caipuProviderG = new SwitchingProvider(component, this, 10);
    caipuProviderW = new SwitchingProvider(component, this, 11);
    caipuProviderB0 = new SwitchingProvider(component, this, 12);
    caipuProviderT0 = new SwitchingProvider(component, this, 13);
    eatProviderG0 = new SwitchingProvider(component, this, 14);
    feedbackProviderG = new SwitchingProvider(component, this, 15);
    feedbackProviderD0 = new SwitchingProvider(component, this, 16);
    foodProviderM0 = new SwitchingProvider(component, this, 17);
    fuliProviderI0 = new SwitchingProvider(component, this, 18);
    fuliProviderV0 = new SwitchingProvider(component, this, 19);
    fuliProviderX2 = new SwitchingProvider(component, this, 20);
    fuliProviderH3 = new SwitchingProvider(component, this, 21);
    fuliProviderB7 = new SwitchingProvider(component, this, 22);
    fuliProviderR8 = new SwitchingProvider(component, this, 23);
    gameProviderH = new SwitchingProvider(component, this, 24);
    gameProviderZ = new SwitchingProvider(component, this, 25);
    questionProviderM = new SwitchingProvider(component, this, 26);
    questionProviderK0 = new SwitchingProvider(component, this, 27);
    authProviderN = new SwitchingProvider(component, this, 28);
    mainProviderV = new SwitchingProvider(component, this, 29);
    caipuMineProviderE = new SwitchingProvider(component, this, 30);
    mineProviderF = new SwitchingProvider(component, this, 31);
    feedbackProviderG0 = new SwitchingProvider(component, this, 32);
    novelProviderV7 = new SwitchingProvider(component, this, 33);
    questionProviderX0 = new SwitchingProvider(component, this, 34);
    sleepProviderZ = new SwitchingProvider(component, this, 35);
    splashProviderO = new SwitchingProvider(component, this, 36);
    teenProviderR = new SwitchingProvider(component, this, 37);
    vipProviderF = new SwitchingProvider(component, this, 38);
    vitalityProviderM = new SwitchingProvider(component, this, 39);
    walkerProviderQ1 = new SwitchingProvider(component, this, 40);
    wechatGroupProvider = new SwitchingProvider(component, this, 41);
  }

  /**
   * No view model in this scope takes assisted arguments, so every lookup in this map finds
   * nothing.
   */
  @Override
  public Map getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Every call builds a new map over the same 42 provider instances; the expected size is only a
   * capacity hint, so a different number of entries still builds.
   */
  @Override
  public Map getHiltViewModelMap() {
    // Keys are the view model class names as they exist at runtime.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(42);
    // Each key pairs with the provider field of the same view model. The keys come from three
    // package roots, com.zq.zqbao, com.solnoza.fhxsjsb and com.app. Each key must match its class
    // name exactly, or that view model has no entry.
    builder.put("com.zq.zqbao.feature.caipumine.PrefsStateViewModel", caipuMineProvider);
    builder.put("com.zq.zqbao.feature.agent.AgentMessageState", agentProviderC);
    builder.put("com.zq.zqbao.feature.agent.AgentSessionState", agentProviderE);
    builder.put("com.zq.zqbao.feature.agent.AgentViewModel", agentProviderQ);
    builder.put("com.zq.zqbao.feature.agent.AgentInputState", agentProviderV);
    builder.put("com.zq.zqbao.feature.agent.AgentHistoryState", agentProviderZ);
    builder.put("com.zq.zqbao.feature.agent.AgentDetailState", agentProviderI0);
    builder.put("com.zq.zqbao.feature.agent.AgentShareState", agentProviderB2);
    builder.put("com.zq.zqbao.feature.agent.AgentPromptState", agentProviderL2);
    builder.put("com.zq.zqbao.feature.caipu.RecipeViewModel", caipuProviderO);
    builder.put("com.zq.zqbao.feature.caipu.CaipuWsHandler", caipuProviderG);
    builder.put("com.zq.zqbao.feature.caipu.CaipuViewModel", caipuProviderW);
    builder.put("com.zq.zqbao.feature.caipu.CaipuDetailViewModel", caipuProviderB0);
    builder.put("com.zq.zqbao.feature.caipu.CaipuListViewModel", caipuProviderT0);
    builder.put("com.zq.zqbao.feature.eat.EatViewModel", eatProviderG0);
    builder.put("com.zq.zqbao.feature.feedback.FeedbackViewModel", feedbackProviderG);
    builder.put("com.zq.zqbao.feature.feedback.FeedbackSupplementViewModel", feedbackProviderD0);
    builder.put("com.zq.zqbao.feature.food.FoodRepository", foodProviderM0);
    builder.put("com.zq.zqbao.feature.fuli.WelfareViewModel", fuliProviderI0);
    builder.put("com.zq.zqbao.feature.fuli.FuliRewardState", fuliProviderV0);
    builder.put("com.zq.zqbao.feature.fuli.RedBagRainViewModel", fuliProviderX2);
    builder.put("com.zq.zqbao.feature.fuli.ReserveRewardViewModel", fuliProviderH3);
    builder.put("com.zq.zqbao.feature.fuli.FuliViewModel", fuliProviderB7);
    builder.put("com.zq.zqbao.feature.fuli.FuliRepository2", fuliProviderR8);
    builder.put("com.zq.zqbao.feature.game.GameViewModel", gameProviderH);
    builder.put("com.zq.zqbao.feature.game.GameRewardViewModel", gameProviderZ);
    builder.put("com.zq.zqbao.feature.question.QuestionHomeViewModel", questionProviderM);
    builder.put("com.zq.zqbao.feature.question.QuestionViewModel", questionProviderK0);
    builder.put("com.solnoza.fhxsjsb.feature.auth.AuthViewModel", authProviderN);
    builder.put("com.solnoza.fhxsjsb.feature.main.MainViewModel", mainProviderV);
    builder.put("com.zq.zqbao.feature.caipumine.CaipuMineState", caipuMineProviderE);
    builder.put("com.zq.zqbao.feature.mine.MineViewModel", mineProviderF);
    builder.put("com.zq.zqbao.feature.feedback.MyFeedbackViewModel", feedbackProviderG0);
    builder.put("com.app.feature.novel.NovelViewModel", novelProviderV7);
    builder.put("com.zq.zqbao.feature.question.QuestionHistoryViewModel", questionProviderX0);
    builder.put("com.zq.zqbao.feature.sleep.SleepViewModel", sleepProviderZ);
    builder.put("com.zq.zqbao.feature.splash.SplashViewModel", splashProviderO);
    builder.put("com.solnoza.fhxsjsb.feature.teen.TeenModeViewModel", teenProviderR);
    builder.put("com.zq.zqbao.feature.vip.VipViewModel", vipProviderF);
    builder.put("com.zq.zqbao.feature.vitality.VitalityParams", vitalityProviderM);
    builder.put("com.zq.zqbao.feature.walker.WalkerViewModel", walkerProviderQ1);
    builder.put("com.zq.zqbao.feature.wechatgroup.WechatGroupState", wechatGroupProvider);
    // buildOrThrow rejects a duplicate key with IllegalArgumentException, so two entries with the
    // same class name make every call fail.
    ImmutableMap map = builder.buildOrThrow();
    // Wrapping the string-keyed map lets the Hilt factory query it with class keys.
    return LazyClassKeyMap.of(map);
  }

  /**
   * Each field is assigned once in the constructor and is the value of exactly one key in
   * getHiltViewModelMap.
   */
  public final SwitchingProvider caipuMineProvider;
  public final SwitchingProvider agentProviderC;
  public final SwitchingProvider agentProviderE;
  public final SwitchingProvider agentProviderQ;
  public final SwitchingProvider agentProviderV;
  public final SwitchingProvider agentProviderZ;
  public final SwitchingProvider agentProviderI0;
  public final SwitchingProvider agentProviderB2;
  public final SwitchingProvider agentProviderL2;
  public final SwitchingProvider caipuProviderO;
  public final SwitchingProvider caipuProviderG;
  public final SwitchingProvider caipuProviderW;
  public final SwitchingProvider caipuProviderB0;
  public final SwitchingProvider caipuProviderT0;
  public final SwitchingProvider eatProviderG0;
  public final SwitchingProvider feedbackProviderG;
  public final SwitchingProvider feedbackProviderD0;
  public final SwitchingProvider foodProviderM0;
  public final SwitchingProvider fuliProviderI0;
  public final SwitchingProvider fuliProviderV0;
  public final SwitchingProvider fuliProviderX2;
  public final SwitchingProvider fuliProviderH3;
  public final SwitchingProvider fuliProviderB7;
  public final SwitchingProvider fuliProviderR8;
  public final SwitchingProvider gameProviderH;
  public final SwitchingProvider gameProviderZ;
  public final SwitchingProvider questionProviderM;
  public final SwitchingProvider questionProviderK0;
  public final SwitchingProvider authProviderN;
  public final SwitchingProvider mainProviderV;
  public final SwitchingProvider caipuMineProviderE;
  public final SwitchingProvider mineProviderF;
  public final SwitchingProvider feedbackProviderG0;
  public final SwitchingProvider novelProviderV7;
  public final SwitchingProvider questionProviderX0;
  public final SwitchingProvider sleepProviderZ;
  public final SwitchingProvider splashProviderO;
  public final SwitchingProvider teenProviderR;
  public final SwitchingProvider vipProviderF;
  public final SwitchingProvider vitalityProviderM;
  public final SwitchingProvider walkerProviderQ1;
  public final SwitchingProvider wechatGroupProvider;
}
