/*
 * No-argument Kotlin function that reads a view model dependency from a MainActivity each time it
 * is invoked. The kind passed at construction chooses between the activity's view model store and
 * its default creation extras.
 */
package ad.callback;

import com.solnoza.fhxsjsb.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource implements Function0 {
  public final MainActivity activity;

  public final int kind;

  public ActivityViewModelSource(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    // Kinds 0 and 2 supply the view model store, the others the default creation extras.
    switch (kind) {
      case 0:
        return activity.getViewModelStore();
      case 1:
        return activity.getDefaultViewModelCreationExtras();
      case 2:
        return activity.getViewModelStore();
      default:
        return activity.getDefaultViewModelCreationExtras();
    }
  }
}
