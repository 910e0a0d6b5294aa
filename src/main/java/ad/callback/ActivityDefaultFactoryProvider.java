/*
 * Adapts a MainActivity into a no-argument Kotlin function that returns the activity's default
 * view model provider factory each time it is invoked.
 */
package ad.callback;

import com.solnoza.fhxsjsb.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityDefaultFactoryProvider implements Function0 {
  public final MainActivity activity;

  public ActivityDefaultFactoryProvider(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    return activity.getDefaultViewModelProviderFactory();
  }
}
