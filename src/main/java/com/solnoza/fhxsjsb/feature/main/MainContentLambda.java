/*
 * Captures every argument of MainScreenKt.MainScreen so the screen can be called again with a new
 * Composer. The constructor stores twenty-six callbacks, a content lambda, the view model and four
 * ints. invoke ignores the caller's changed value and converts the three stored flag words through
 * updateChangedFlags. It then forwards everything to MainScreen in the original order, with mode
 * as the last argument.
 */
package com.solnoza.fhxsjsb.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class
MainContentLambda implements Function2 {
    /**
     * Taken from the last constructor int, i4, and passed unchanged as MainScreen's final
     * argument. Both switch branches make the same call, so mode only changes what MainScreen
     * receives.
     */
    public final int mode;
    public MainContentLambda(
            Function0 onAction1, Function0 onAction2, Function0 onAction3,
            Function0 onAction4, Function0 onAction5, Function0 onAction6,
            Function1 onInput1, Function2 onInput2, Function1 onInput3,
            Function0 onAction7, Function0 onAction8, Function0 onAction9,
            Function0 onAction10, Function0 onAction11, Function0 onAction12,
            Function0 onAction13, Function0 onAction14, Function0 onAction15,
            Function0 onAction16, Function0 onAction17, Function0 onAction18,
            Function0 onAction19, Function0 onAction20, Function2 onInput4,
            Function1 onInput5, Function0 onAction21, Function2 onInput6,
            MainViewModel viewModel, int i, int i2, int i3, int i4) {
        // Parameter order matters: i, i2 and i3 become the three flag words and i4 becomes the
        // mode. Swapping them would change both change tracking and MainScreen's last argument.
        mode=i4;
                this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onInput1 = onInput1;
        this.onInput2 = onInput2;
        this.onInput3 = onInput3;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.onAction9 = onAction9;
        this.onAction10 = onAction10;
        this.onAction11 = onAction11;
        this.onAction12 = onAction12;
        this.onAction13 = onAction13;
        this.onAction14 = onAction14;
        this.onAction15 = onAction15;
        this.onAction16 = onAction16;
        this.onAction17 = onAction17;
        this.onAction18 = onAction18;
        this.onAction19 = onAction19;
        this.onAction20 = onAction20;
        this.onInput4 = onInput4;
        this.onInput5 = onInput5;
        this.onAction21 = onAction21;
        // The last Function2 parameter, onInput6, is stored as content and reaches MainScreen as
        // its twenty-seventh argument, right after onAction21.
        this.content = onInput6;
        this.viewModel = viewModel;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
    }

    /**
     * The callbacks are stored and forwarded without being invoked or checked here, so a null
     * passes straight through to MainScreen.
     */
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function1 onInput1;
    public final Function2 onInput2;
    public final Function1 onInput3;
    public final Function0 onAction7;
    public final Function0 onAction8;
    public final Function0 onAction9;
    public final Function0 onAction10;
    public final Function0 onAction11;
    public final Function0 onAction12;
    public final Function0 onAction13;
    public final Function0 onAction14;
    public final Function0 onAction15;
    public final Function0 onAction16;
    public final Function0 onAction17;
    public final Function0 onAction18;
    public final Function0 onAction19;
    public final Function0 onAction20;
    public final Function2 onInput4;
    public final Function1 onInput5;
    public final Function0 onAction21;
    public final Function2 content;
    public final MainViewModel viewModel;
    /**
     * First flag word. Only this one gets bit 0 ORed in before conversion; for example, 2 becomes
     * 3.
     */
    public final int changedFlags;
    /**
     * The second and third flag words pass through updateChangedFlags without being altered.
     */
    public final int changedFlags1;
    public final int changedFlags2;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (mode) {
            default: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Example: with changedFlags 0, changedFlags1 6 and changedFlags2 0, MainScreen
                // receives updateChangedFlags(1), updateChangedFlags(6) and updateChangedFlags(0).
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                Function2 function2 = content;
                MainViewModel mainViewModel = viewModel;
                // Keeps MainScreen's parameter order: the twenty-six callbacks, then content,
                // viewModel and composer, then the three converted words, then mode. Moving any
                // argument would hand a value to the wrong parameter.
                MainScreenKt.MainScreen(onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onInput1, onInput2, onInput3, onAction7, onAction8, onAction9, onAction10, onAction11, onAction12, onAction13, onAction14, onAction15, onAction16, onAction17, onAction18, onAction19, onAction20, onInput4, onInput5, onAction21, function2,  mainViewModel ,composer, $changed, $changed1, $changed2, mode);
                return Unit.INSTANCE;
            }

            // Reads the same fields and makes the same call as the default branch, so the result
            // does not depend on which branch is taken.
            case 0: {

                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                Function2 function2 = content;
                MainViewModel mainViewModel = viewModel;
                MainScreenKt.MainScreen(onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onInput1, onInput2, onInput3, onAction7, onAction8, onAction9, onAction10, onAction11, onAction12, onAction13, onAction14, onAction15, onAction16, onAction17, onAction18, onAction19, onAction20, onInput4, onInput5, onAction21, function2,  mainViewModel , composer, $changed, $changed1, $changed2, mode);
                return Unit.INSTANCE;

            }


        }
    }
}
