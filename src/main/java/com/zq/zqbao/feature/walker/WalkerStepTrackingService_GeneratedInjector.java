package com.zq.zqbao.feature.walker;

/** Entry point the service component implements to fill WalkerStepTrackingService's injected fields. */
public interface WalkerStepTrackingService_GeneratedInjector {
  void injectWalkerStepTrackingService(WalkerStepTrackingService walkerStepTrackingService);
}
