/*
 * Holds every argument of one AdEvent.FieldRow call and replays it when invoke runs with a
 * Composer, returning Unit. The constructor and the call use the same order: label, value, hint,
 * keyboard options, shape, width, modifier and value callback. The saved changed mask gets its
 * lowest bit set and passes through updateChangedFlags before the call, and the incoming int is
 * discarded.
 */
package app.state;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable 重组回调：以保存的参数重新调用输入框行的 Composable 函数。
 */
public final class TextFieldLambda implements Function2 {
    public final float width;

    public final KeyboardOptions keyboardOptions;

    public final Modifier modifier;

    public final RoundedCornerShape shape;

    public final String label;

    public final Function1 onValueChange;

    public final String value;

    public final String hint;

    public final int changedFlags;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A saved mask of 0 becomes 1, so the row runs again even when none of its inputs changed.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String label = this.label;
        String value = this.value;
        String hint = this.hint;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        AdEvent.FieldRow(label, value, hint, keyboardOptions, this.shape, this.width, this.modifier, this.onValueChange, composer, $dirty);
        return Unit.INSTANCE;
    }

    /**
     * Stores references only, so the strings, options and callback reach FieldRow as given, null
     * included.
     */
    public TextFieldLambda(String label, String value, String hint, KeyboardOptions keyboardOptions, RoundedCornerShape shape, float width, Modifier modifier, Function1 onValueChange, int changedFlags) {
        this.label = label;
        this.value = value;
        this.hint = hint;
        this.keyboardOptions = keyboardOptions;
        this.shape = shape;
        this.width = width;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }
}
