/*
 * Hilt service component for the step tracking service. injectWalkerStepTrackingService copies
 * five step-related dependencies from the application component's providers into the service's
 * fields. The injector holds no state besides the application component, so each injection reads
 * whatever those providers return at that moment, and unscoped providers give the service fresh
 * instances.
 */
package ad.callback;

import com.zq.zqbao.feature.walker.DylanStepCountProvider;
import com.zq.zqbao.feature.walker.SensorStepCounterProvider;
import com.zq.zqbao.feature.walker.StepSourceReader;
import com.zq.zqbao.feature.walker.TodayStepCounterSourceProvider;
import com.zq.zqbao.feature.walker.WalkerRepository;
import com.zq.zqbao.feature.walker.WalkerStepTrackingService;
import com.zq.zqbao.feature.walker.WalkerStepTrackingService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class WalkerServiceInjector implements WalkerStepTrackingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
  public final ApplicationComponentImpl applicationComponent;

  public WalkerServiceInjector(ApplicationComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;

  }

  @Override
  public void injectWalkerStepTrackingService(WalkerStepTrackingService walkerStepTrackingService) {
    // Field names and provider names do not always line up, here and two lines below, so match
    // each assignment by its cast type when changing or adding a step source.
    walkerStepTrackingService.stepSourceProvider = (StepSourceReader) applicationComponent.stepSourceReader.get();
    walkerStepTrackingService.sensorStepCounterProvider = (SensorStepCounterProvider) applicationComponent.sensorStepCounterProvider.get();
    walkerStepTrackingService.todayStepCounterSourceProvider = (TodayStepCounterSourceProvider) applicationComponent.todayStepCounterSourceProvider.get();
    walkerStepTrackingService.dylanStepCountProvider = (DylanStepCountProvider) applicationComponent.externalStepCountProvider.get();
    walkerStepTrackingService.repository = (WalkerRepository) applicationComponent.walkerRepository.get();
  }
}
