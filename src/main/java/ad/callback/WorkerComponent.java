package ad.callback;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The worker side of the application component: one assisted factory per worker class name, handed
 * to Hilt's worker factory. Kinds follow WorkerAssistedFactoryImpl: 0 widget refresh, 1 widget
 * reward, 2 socket keep-alive.
 */
public final class WorkerComponent {
  public final ApplicationComponentImpl applicationComponent;

  public WorkerComponent(ApplicationComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public Map workerFactories() {
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(3);
    builder.put("com.zq.zqbao.feature.fuli.DesktopWidgetRefreshWorker", factory(0));
    builder.put("com.zq.zqbao.feature.fuli.DesktopWidgetRewardWorker", factory(1));
    builder.put("com.zq.zqbao.service.WebSocketKeepAliveWorker", factory(2));
    return builder.buildOrThrow();
  }

  public HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories());
  }

  private inject.ValueProvider factory(int kind) {
    WorkerAssistedFactoryImpl factory = new WorkerAssistedFactoryImpl(this, kind);
    return () -> factory;
  }
}
