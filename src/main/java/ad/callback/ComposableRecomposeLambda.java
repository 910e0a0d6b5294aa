/*
 * Compose restart lambda for the teen usage lock dialog. When Compose re-runs the scope, it calls
 * invoke with a composer. The lambda then replays the dialog call with the captured label, enabled
 * flag, two integer flags and three callbacks, in the same order the constructor takes them.
 */
package ad.callback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeLambda implements Function2 {
  public final String label;

  public final boolean enabled;

  public final int flagsA;

  public final int flagsB;

  public final Function1 onValueChange;

  public final Function0 content;

  public final Function0 onClick;

  public final int changedBits;

  public ComposableRecomposeLambda(String label, boolean enabled, int flagsA, int flagsB,
      Function1 onValueChange, Function0 content, Function0 onClick, int changedBits) {
    this.label = label;
    this.enabled = enabled;
    this.flagsA = flagsA;
    this.flagsB = flagsB;
    this.onValueChange = onValueChange;
    this.content = content;
    this.onClick = onClick;
    this.changedBits = changedBits;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    Composer composerImpl = (Composer) arg0;
    ((Integer) arg1).intValue();
    // changedBits gets bit 0 set to force the restarted call, and updateChangedFlags adjusts it
    // before the replay.
    DialogsKt.showTeenUsageLockDialog(label, enabled, flagsA, flagsB, onValueChange, content, onClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
    return kotlin.Unit.INSTANCE;
  }
}
