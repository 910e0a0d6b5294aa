/*
 * Sets up Hilt injection for an activity. The constructor registers a listener that injects the
 * concrete MainActivity once its context is available. componentManager lazily creates the single
 * ActivityComponentManager, which both generatedComponent and onCreate read. The default view
 * model factory is wrapped so Hilt can build view models. onCreate keeps the
 * SavedStateHandleHolder only when the application is itself a Hilt component holder, and
 * onDestroy clears it.
 */
package ad.callback;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solnoza.fhxsjsb.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseHiltActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

    /**
     * Stays null unless onCreate finds an application that is a GeneratedComponentManager;
     * onDestroy reads it to decide whether anything needs clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by MainActivityContextListener, so injection runs at most once per activity
     * instance.
     */
    public boolean injected = false;

    public BaseHiltActivity() {
        // The cast requires every concrete subclass to be MainActivity; any other subclass fails
        // with ClassCastException while being constructed. ComponentActivity dispatches the
        // listener from its onCreate, so injection finishes inside super.onCreate, before the
        // holder below is read.
        addOnContextAvailableListener(
                new MainActivityContextListener((MainActivity) this));
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second null check under componentLock stops two threads from each creating a
        // manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager((ComponentActivity) this);
                }
            }
        }
        return this.activityComponentManager;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Only an invalid holder is handed the default view model creation extras; a holder
            // that is already valid keeps what it has.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
