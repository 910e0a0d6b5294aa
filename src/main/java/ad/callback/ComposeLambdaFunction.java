/*
 * Implements composable bodies as a two-argument function that takes a Composer and an int of
 * change flags. The kind number chooses which of three contents to emit, and the target supplies
 * that content's input. Each branch skips itself when the flags and the composer show nothing
 * changed. Trace start and end calls wrap the work only while tracing is active, and each branch
 * returns Unit.
 */
package ad.callback;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.style.MainScreenState;

import apptheme.AppTheme;

import com.solnoza.fhxsjsb.MainActivity;
import com.app.feature.novel.BookshelfData;
import com.app.feature.novel.NovelScreenComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import settings.ThemeSettingsLambdas;

public final class ComposeLambdaFunction implements Function2 {
    /**
     * Picks the branch: 0 for the activity root, 1 for the cancel-account button, and any other
     * value for the bookshelf layout icon.
     */
    public final int kind;
    /**
     * Its type depends on kind: a MainActivity, a click callback, or the current BookshelfData; a
     * mismatch fails at the cast.
     */
    public final Object target;

    public ComposeLambdaFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        final Object obj3 = this.target;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low two bits equal to 2 together with a skipping composer mean no argument
                // changed, so the group is skipped instead of being recomposed.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The start and end calls sit under the same check, so trace events stay
                        // balanced.
                        ComposerKt.traceEventStart(390920630, intValue, -1, "com.solnoza.fhxsjsb.MainActivity.onCreate.<anonymous> (MainActivity.kt:165)");
                    }
                    int i = MainActivity.stableFlag;
                    final MainActivity mainActivity = (MainActivity) obj3;
                    // Reads the activity's current screen state during composition and hands it to
                    // the theme, together with a remembered lambda that wraps the activity
                    // content.
                    AppTheme.render((MainScreenState) mainActivity.mainScreenState.getValue(), ComposableLambdaKt.rememberComposableLambda(-915433585, true, new MainActivityContent(mainActivity), composer, 54), composer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1056381183, intValue2, -1, "com.solnoza.fhxsjsb.feature.theme.CancelAccountDialog.<anonymous> (ThemeSettingsScreen.kt:381)");
                    }
                    ComposableLambda buttonContent = ThemeSettingsLambdas.cancelAccountButtonContent;
                    // The target becomes the button's click callback and the shared lambda from
                    // ThemeSettingsLambdas becomes its content; the other parameters are passed as
                    // null or false.
                    ButtonKt.TextButton((Function0) obj3, null, false, null, null, null, null, null, null, (Function3) buttonContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1251908268, intValue3, -1, "com.solnoza.fhxsjsb.feature.novel.BookshelfTopArea.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:6169)");
                    }
                    BookshelfData bookshelfData = BookshelfData.List;
                    BookshelfData bookshelfData2 = (BookshelfData) obj3;
                    // getClass dereferences the value, so a null target fails here before the
                    // comparison.
                    bookshelfData2.getClass();
                    // Offer the layout opposite to the current one
                    if (bookshelfData2 == bookshelfData) {
                        bookshelfData = BookshelfData.Grid;
                    }
                    // When List is current the icon offers Grid, and any other current value
                    // offers List; the label text is a fixed prefix joined with the offered
                    // layout's label.
                    NovelScreenComponents.BookshelfLayoutStyleIcon(bookshelfData, "切换为".concat(bookshelfData.label), composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
