package com.zq.zqbao.feature.walker;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of WalkerStepTrackingService: onCreate fills the service's injected fields through the
 * service component before the subclass's onCreate body runs.
 */
public abstract class Hilt_WalkerStepTrackingService extends Service implements GeneratedComponentManagerHolder {

    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WalkerStepTrackingService_GeneratedInjector) generatedComponent())
                    .injectWalkerStepTrackingService((WalkerStepTrackingService) UnsafeCasts.unsafeCast(this));
        }
    }
}
