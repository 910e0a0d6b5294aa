/*
 * Draws a single 24 dp outlined vertical-more icon, tinted with NovelColors.iconTint, as a
 * stateless composable lambda.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class LargeMoreIconComposable implements Function2 {
   /**
    * The class has no fields, so one shared instance serves every call site.
    */
   public static final LargeMoreIconComposable INSTANCE = new LargeMoreIconComposable();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // When the low two bits of the changed mask equal 2 and the composer reports it may skip,
      // the whole group is skipped and nothing is drawn in this pass.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace begin and end are paired and run only while tracing is active.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-88432115, changed, -1,
                  "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-31.<anonymous> (NovelScreens.kt:6863)");
         }
         ImageVector moreVert = MoreVertKt.getMoreVert(Icons.Outlined.INSTANCE);
         long tint = NovelColors.iconTint;
         // The string is passed as the icon's content description. The size modifier fixes the
         // icon at 24 dp.
         IconKt.Icon_ww6aTOc(moreVert, "更多",
               SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), tint, composer, 3504, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return kotlin.Unit.INSTANCE;
   }
}
