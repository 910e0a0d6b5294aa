package ad.callback;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

/**
 * Holds one provider per view model and returns them as a map keyed by class name.
 */
public final class HiltViewModelFactoryMap extends AdFormat {

  public final ApplicationComponent component;

  public final SavedStateHandle savedStateHandle;

  public HiltViewModelFactoryMap(ApplicationComponent applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam) {
    // Both fields are set before the providers are built, so each provider gets this object with
    // them already set.
    this.component = applicationComponentImpl;
    this.savedStateHandle = savedStateHandleParam;
    // The third argument is an id. Ids run from 0 to 41, one per field, with no gaps or repeats. A
    // new view model needs a new field, the next free id and a matching key below.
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

  @Override
  public Map getHiltViewModelAssistedMap() {
    return L2.A0_2.z;
  }

  @Override
  public Map getHiltViewModelMap() {
    // Keys are the view model class names as they exist at runtime.
    L2.v_2.c(42, "expectedSize");
    L2.U_2 builder = new L2.U_2(42);
    // Each key pairs with the provider field of the same view model. The keys come from two
    // package roots, com.zq.zqbao and com.solnoza.fhxsjsb. Each key must match its class name exactly,
    // or that view model has no entry.
    builder.b("com.zq.zqbao.feature.caipumine.e", caipuMineProvider);
    builder.b("com.zq.zqbao.feature.agent.c", agentProviderC);
    builder.b("com.zq.zqbao.feature.agent.i", agentProviderE);
    builder.b("com.zq.zqbao.feature.agent.q", agentProviderQ);
    builder.b("com.zq.zqbao.feature.agent.v", agentProviderV);
    builder.b("com.zq.zqbao.feature.agent.z", agentProviderZ);
    builder.b("com.zq.zqbao.feature.agent.i0", agentProviderI0);
    builder.b("com.zq.zqbao.feature.agent.b2", agentProviderB2);
    builder.b("com.zq.zqbao.feature.agent.l2", agentProviderL2);
    builder.b("com.zq.zqbao.feature.caipu.o", caipuProviderO);
    builder.b("com.zq.zqbao.feature.caipu.G", caipuProviderG);
    builder.b("com.zq.zqbao.feature.caipu.W", caipuProviderW);
    builder.b("com.zq.zqbao.feature.caipu.b0", caipuProviderB0);
    builder.b("com.zq.zqbao.feature.caipu.t0", caipuProviderT0);
    builder.b("com.zq.zqbao.feature.eat.g0", eatProviderG0);
    builder.b("com.zq.zqbao.feature.feedback.g", feedbackProviderG);
    builder.b("com.zq.zqbao.feature.feedback.d0", feedbackProviderD0);
    builder.b("com.zq.zqbao.feature.food.M0", foodProviderM0);
    builder.b("com.zq.zqbao.feature.fuli.i0", fuliProviderI0);
    builder.b("com.zq.zqbao.feature.fuli.V0", fuliProviderV0);
    builder.b("com.zq.zqbao.feature.fuli.x2", fuliProviderX2);
    builder.b("com.zq.zqbao.feature.fuli.H3", fuliProviderH3);
    builder.b("com.zq.zqbao.feature.fuli.B7", fuliProviderB7);
    builder.b("com.zq.zqbao.feature.fuli.r8", fuliProviderR8);
    builder.b("com.zq.zqbao.feature.game.h", gameProviderH);
    builder.b("com.zq.zqbao.feature.game.z", gameProviderZ);
    builder.b("com.zq.zqbao.feature.question.m", questionProviderM);
    builder.b("com.zq.zqbao.feature.question.k0", questionProviderK0);
    builder.b("com.solnoza.fhxsjsb.feature.auth.N", authProviderN);
    builder.b("com.solnoza.fhxsjsb.feature.main.V", mainProviderV);
    builder.b("com.zq.zqbao.feature.caipumine.E", caipuMineProviderE);
    builder.b("com.zq.zqbao.feature.mine.f", mineProviderF);
    builder.b("com.zq.zqbao.feature.feedback.g0", feedbackProviderG0);
    builder.b("com.solnoza.fhxsjsb.feature.novel.V7", novelProviderV7);
    builder.b("com.zq.zqbao.feature.question.x0", questionProviderX0);
    builder.b("com.zq.zqbao.feature.sleep.Z", sleepProviderZ);
    builder.b("com.zq.zqbao.feature.splash.O", splashProviderO);
    builder.b("com.solnoza.fhxsjsb.feature.teen.r", teenProviderR);
    builder.b("com.zq.zqbao.feature.vip.f", vipProviderF);
    builder.b("com.zq.zqbao.feature.vitality.m", vitalityProviderM);
    builder.b("com.zq.zqbao.feature.walker.Q1", walkerProviderQ1);
    builder.b("com.zq.zqbao.feature.wechatgroup.t", wechatGroupProvider);
    L2.A0_2 map = builder.a();
    return new K4.c_2(map);
  }

  /**
   * All providers are final and set only in the constructor, so every map built here holds the
   * same provider instances.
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
