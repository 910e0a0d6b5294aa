/*
 * Owns the application-level Hilt component manager and injects the application exactly once,
 * before the platform's onCreate runs. componentManager and generatedComponent both reach the same
 * manager, which the constructor creates.
 */
package ad.callback;

import android.app.Application;

import com.solnoza.fhxsjsb.TikuApplication;
import com.solnoza.fhxsjsb.TikuApplication_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.HiltComponentSupplier;

public abstract class BaseHiltApplication
        extends Application
        implements GeneratedComponentManagerHolder {

    public final ApplicationComponentManager applicationComponentManager;
    public boolean injected;

    public BaseHiltApplication() {
        this.injected = false;
        // Built eagerly and final, so componentManager never returns null and needs no locking,
        // unlike the lazy manager in BaseHiltActivity.
        this.applicationComponentManager =
                new ApplicationComponentManager(
                        new HiltComponentSupplier(this, 3));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager componentManager() {
        return this.applicationComponentManager;
    }

    public final Object generatedComponent() {
        return this.applicationComponentManager.generatedComponent();
    }

    public void onCreate() {
        // The flag is set before injecting, so a repeated onCreate does not inject twice. The
        // casts assume the concrete subclass is TikuApplication and that the component implements
        // TikuApplication_GeneratedInjector; otherwise a ClassCastException is thrown here.
        if (!this.injected) {
            this.injected = true;
            ((TikuApplication_GeneratedInjector) this.applicationComponentManager.generatedComponent())
                    .injectTikuApplication(
                            (TikuApplication) UnsafeCasts.unsafeCast(this));
        }
        // Injection comes first so injected fields are already set for any code that runs after
        // this call.
        super.onCreate();
    }
}
