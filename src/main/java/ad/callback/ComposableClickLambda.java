/*
 * Compose restart lambda for composables that take a label, a click callback and a long-click
 * callback. invoke receives the composer and a changed-flag integer. It then re-runs the
 * composable chosen by mode with the fields captured at construction: 0 picks the account-disabled
 * dialog, 1 the home header, and any other value the recipe card.
 */
package ad.callback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.app.feature.novel.NovelScreensKt;
import com.zq.zqbao.feature.caipu.RecipeCardView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableClickLambda implements Function2 {
  public final int mode;

  public final String label;

  public final Function0 onClick;

  public final Function0 onLongClick;

  public final int changedBits;

  public ComposableClickLambda(String label, Function0 onClick, Function0 onLongClick, int changedBits,
      int mode) {
    this.mode = mode;
    this.label = label;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.changedBits = changedBits;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    Composer composerImpl = (Composer) arg0;
    ((Integer) arg1).intValue();
    // mode selects which composable is recomposed.
    switch (mode) {
      case 0:
        // Bit 0 is set so the restarted call is forced to run, while the remaining bits keep the
        // parameter state recorded at the original call site.
        DialogsKt.showAccountDisabledDialog(label, onClick, onLongClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags((changedBits | 1)));
        return kotlin.Unit.INSTANCE;
      case 1:
        NovelScreensKt.PhoenixHomeHeader(label, onClick, onLongClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags((changedBits | 1)));
        return kotlin.Unit.INSTANCE;
      default:
        RecipeCardView.RecipeCard(label, onClick, onLongClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags((changedBits | 1)));
        return kotlin.Unit.INSTANCE;
    }
  }
}
