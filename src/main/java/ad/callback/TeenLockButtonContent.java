/*
 * Draws one of two dialog text buttons as Compose content; both are enabled only while busy is
 * false. Variant 0 builds its label from a remembered composable that receives the busy flag. Any
 * other variant uses the shared label composable held in ComposableLambdaHolder. Both pass onClick
 * straight to TextButton and return Unit.
 */
package ad.callback;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TeenLockButtonContent
        implements Function2 {
    public final int variant;
    public final Function0 onClick;
    /**
     * True disables the button in both variants; since the field is final, re-enabling it takes a
     * new instance composed with false.
     */
    public final boolean busy;

    public TeenLockButtonContent(Function0 function0, boolean busy, int i) {
        this.variant = i;
        this.onClick = function0;
        this.busy = busy;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low bits of 2 in the changed mask mean unchanged parameters; with a skipping
                // composer, the previous button is kept as it was.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-69109334, intValue, -1, "com.solnoza.fhxsjsb.TeenUsageLockDialog.<anonymous> (MainActivity.kt:1513)");
                    }
                    // Example: busy false gives enabled true and passes false to
                    // TeenLockButtonLabel; busy true disables the button and passes true.
                    boolean z = this.busy;
                    ButtonKt.TextButton(this.onClick, null, !z, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1979902375, true, new TeenLockButtonLabel(z), composer, 54), composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Drawn for every variant other than 0, with a fixed label, so only the enabled state
            // follows busy.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-225089876, intValue2, -1, "com.solnoza.fhxsjsb.TeenUsageLockDialog.<anonymous> (MainActivity.kt:1521)");
                    }
                    ButtonKt.TextButton(this.onClick, null, !this.busy, null, null, null, null, null, null, (Function3) ComposableLambdaHolder.secondComposable, composer2, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
