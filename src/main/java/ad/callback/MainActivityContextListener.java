/*
 * Runs the one-time Hilt injection of MainActivity when the activity's context becomes available,
 * using the injected flag on BaseHiltActivity so repeat callbacks do nothing.
 */
package ad.callback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solnoza.fhxsjsb.MainActivity;
import com.solnoza.fhxsjsb.MainActivity_GeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityContextListener implements OnContextAvailableListener {

    public final MainActivity activity;

    public MainActivityContextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onContextAvailable(Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        if (!baseHiltActivity.injected) {
            // The flag is set before injecting, so if injectMainActivity throws, a later callback
            // will not retry the injection.
            baseHiltActivity.injected = true;
            ((MainActivity_GeneratedInjector) baseHiltActivity.generatedComponent())
                    .injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(baseHiltActivity));
        }
    }
}
