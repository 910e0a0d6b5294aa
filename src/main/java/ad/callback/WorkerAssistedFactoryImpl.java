/*
 * Builds one of three WorkManager worker types through Hilt. create receives the framework's
 * context and worker parameters and adds dependencies from the owning worker component's
 * application component. The kind is fixed at construction, so one instance of this factory is
 * needed per worker type.
 */
package ad.callback;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.fuli.DesktopWidgetRefreshWorker;
import com.zq.zqbao.feature.fuli.DesktopWidgetRewardWorker;
import com.zq.zqbao.feature.fuli.FuliWidgetDataProvider;
import com.zq.zqbao.service.WebSocketKeepAliveWorker;

import config.AdConfig;

public final class WorkerAssistedFactoryImpl implements WorkerAssistedFactory {
  public final WorkerComponent owner;

  public final int kind;

  public WorkerAssistedFactoryImpl(WorkerComponent owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters parameters) {
    // kind selects the worker: 0 widget refresh, 1 widget reward, otherwise socket keep-alive.
    switch (kind) {
      case 0:
        // Both widget workers take the widget data provider and the ad config. Each create call
        // asks the providers again, so their scoping decides whether workers share instances.
        return new DesktopWidgetRefreshWorker(context, parameters, (FuliWidgetDataProvider) owner.applicationComponent.fuliWidgetDataProvider.get(), (AdConfig) owner.applicationComponent.adConfig.get());
      case 1:
        return new DesktopWidgetRewardWorker(context, parameters, (FuliWidgetDataProvider) owner.applicationComponent.fuliWidgetDataProvider.get(), (AdConfig) owner.applicationComponent.adConfig.get());
      default:
        return new WebSocketKeepAliveWorker(context, parameters, (SocketHelper) owner.applicationComponent.socketHelper.get(), (AdConfig) owner.applicationComponent.adConfig.get());
    }
  }
}
