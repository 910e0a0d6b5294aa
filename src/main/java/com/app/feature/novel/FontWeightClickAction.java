/*
 * Click handler that hands a fixed integer to a callback. Kind 0 wraps it in a ReaderSettings
 * transform that sets fontWeightLevel to it, while kind 1 and every other kind pass it boxed as an
 * Integer, so the callback must accept the type its kind sends.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FontWeightClickAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final int value;

    public FontWeightClickAction(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1<ReaderSettings, ReaderSettings> option = s -> s.copy(s.getFontSize(), s.getLineSpacing(), s.getFontMode(), this.value, s.getThemeFollowSystem(), s.getTheme(), s.getFlipMode(), s.getAutoPage(), s.getAutoPageIntervalSeconds(), s.getHorizontalLocked(), s.getBrightnessFollowSystem(), s.getBrightness(), s.getVolumeKeyPageTurn());
                this.callback.invoke(option);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
