/*
 * Replays one of five composables against the Composer passed to invoke; each takes a single data
 * value and a float size. Mode picks the target and how data is cast: 0 casts to BookItem for
 * GoodBooksCover, 1 to String for feedbackTitle and 2 to List for welfareItems. Mode 3 casts to
 * Drawable for splashImage, and any other value casts to VitalityItem for vitalityCard. data is
 * held as Object, so a mode that does not match the stored value fails with ClassCastException
 * when invoked.
 */
package com.app.feature.novel;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.feedback.FeedbackScreens;
import com.zq.zqbao.feature.fuli.WelfareDetailScreen;
import com.zq.zqbao.feature.splash.SplashComposables;
import com.zq.zqbao.feature.vitality.VitalityComposables;
import com.zq.zqbao.feature.vitality.VitalityItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedDataComposable implements Function2 {
    public final int mode;
    public final Object data;
    /**
     * Forwarded as is to whichever target mode picks.
     */
    public final float size;
    /**
     * Changed flags from the first call. The low bit is forced on before each replay.
     */
    public final int flags;

    public SizedDataComposable(Object data, float size, int flags, int mode) {
        this.mode = mode;
        this.data = data;
        this.size = size;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // For flags = 2 the callee receives updateChangedFlags(3). The extra 1 makes the
                // cover draw even if its book and size are unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NovelScreenComponents.GoodBooksCover((BookItem) this.data, this.size, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FeedbackScreens.feedbackTitle((String) this.data, this.size, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WelfareDetailScreen.welfareItems((List) this.data, this.size, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SplashComposables.splashImage((Drawable) this.data, this.size, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Negative and other out-of-range modes also land here.
            default: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VitalityComposables.vitalityCard((VitalityItem) this.data, this.size, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
