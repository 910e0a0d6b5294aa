/*
 * Compose restart lambda that replays one of three composables. Compose calls invoke with a
 * composer and a changed-flag integer. The lambda then re-runs the composable picked by mode,
 * passing the title, subtitle and click callback captured at construction. Mode 0 and mode 1 each
 * name one composable, and any other mode value falls to the web page content. The stored
 * changedBits are forwarded rather than the incoming integer.
 */
package ad.callback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.web.WebPageScreen;

public final class ComposableActionLambda implements Function2 {
  public final int mode;

  public final String title;

  public final String subtitle;

  public final Function0 onClick;

  public final int changedBits;

  public ComposableActionLambda(String title, String subtitle, Function0 onClick, int changedBits,
      int mode) {
    this.mode = mode;
    this.title = title;
    this.subtitle = subtitle;
    this.onClick = onClick;
    this.changedBits = changedBits;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    Composer composerImpl = (Composer) arg0;
    Integer changed = (Integer) arg1;
    // mode selects which composable is recomposed.
    switch (mode) {
      case 0:
        changed.intValue();
        // OR-ing in bit 0 marks the restarted call as forced, and updateChangedFlags adjusts the
        // stored parameter flags before they are passed back to the composable.
        DialogsKt.showRewardedAdLoadFailPrompt(title, subtitle, onClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags((changedBits | 1)));
        return kotlin.Unit.INSTANCE;
      case 1:
        changed.intValue();
        DialogsKt.showInlineWebViewOverlay(title, subtitle, onClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags((changedBits | 1)));
        return kotlin.Unit.INSTANCE;
      default:
        changed.getClass();
        WebPageScreen.WebPageContent(title, subtitle, onClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags((changedBits | 1)));
        return kotlin.Unit.INSTANCE;
    }
  }
}
