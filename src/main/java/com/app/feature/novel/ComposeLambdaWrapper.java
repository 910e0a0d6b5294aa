/*
 * Replays one of six composable calls when Compose invokes it with a Composer, choosing the call
 * by kind and feeding it the stored modifier, callback and two int fields. Each branch casts the
 * stored values to the types its call expects, so a wrapper built with values that don't match its
 * kind fails with ClassCastException when invoked. The second invoke argument is never read; the
 * recorded int fields supply the change flags instead.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 适用于 Jetpack Compose 的最基础 Lambda 包装器。
 */
public final class ComposeLambdaWrapper implements Function2 {

    /**
     * Selects the branch in invoke: 0 to 4 each pick a specific call, and any other value falls
     * through to DrawableImage.
     */
    public final int kind;
    public final int flags;
    public final Object modifier;
    /**
     * Cast per branch to a Function0, String, Function1 or ContentScale, depending on kind.
     */
    public final Object callback;
    public final int scale;

    /**
     * The zIndex argument is stored in the scale field, and kind is taken as given, so this
     * constructor can build a wrapper for any branch.
     */
    public ComposeLambdaWrapper(int flags, Object modifier, Object callback, int zIndex, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.modifier = modifier;
        this.callback = callback;
        this.scale = zIndex;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        int kind = this.kind;
        Composer composer2 = (Composer) composer;
        switch (kind) {
            case 0: {
                // In this branch flags carries the change bits, and ORing in 1 forces the
                // restarted call to recompose instead of skipping; scale is passed through as the
                // final int argument.
                int flag2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 onClick = (Function0) callback;
                int scale = this.scale;

                NovelScreensKt.EarnCashPill(onClick, (Modifier) modifier, composer2, flag2, scale);
                return Unit.INSTANCE;
            }
            case 1: {
                // The roles swap from branch 0: scale supplies the change bits and flags is passed
                // as an ordinary int argument, as in branches 3, 4 and the default.
                int flag2 = RecomposeScopeImplKt.updateChangedFlags(this.scale | 1);
                NovelScreensKt.DetailCatalogChapterRow(
                        flags,
                        (NovelChapter) modifier,
                        (Function0) callback,
                        composer2,
                        flag2
                );
                return Unit.INSTANCE;
            }
            case 2: {
                int flag2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                com.zq.zqbao.feature.agent.AgentScreens.AgentTextLabel((String) callback, (Modifier) modifier, composer2, flag2, this.scale);
                return Unit.INSTANCE;
            }
            case 3: {
                int flag2 = RecomposeScopeImplKt.updateChangedFlags(this.scale | 1);
                com.zq.zqbao.feature.agent.AgentScreens.AgentOptionPicker((Modifier) modifier, flags, (Function1) callback, composer2, flag2);
                return Unit.INSTANCE;
            }
            case 4: {
                int flag2 = RecomposeScopeImplKt.updateChangedFlags(this.scale | 1);
                com.zq.zqbao.feature.fuli.FuliCardKt.FuliItemCard((com.zq.zqbao.feature.fuli.FuliItem) modifier, flags, (Function0) callback, composer2, flag2);
                return Unit.INSTANCE;
            }
            default: {
                com.zq.zqbao.feature.question.CoilDecodeHook.DrawableImage(this.flags, (Modifier) this.modifier, (ContentScale) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.scale | 1));
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeLambdaWrapper(Modifier modifier, int scroll, Function1 callback, int scale) {
        this.kind = 3;
        this.flags = scroll;
        this.callback = callback;
        this.modifier = modifier;
        this.scale = scale;
    }

    public ComposeLambdaWrapper(com.zq.zqbao.feature.fuli.FuliItem modifier, int flags, Function0 callback, int scale) {
        this.kind = 4;
        this.modifier = modifier;
        this.flags = flags;
        this.callback = callback;
        this.scale = scale;
    }

    public ComposeLambdaWrapper(Object callback, Modifier modifier, int flags, int scale, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.modifier = modifier;
        this.flags = flags;
        this.scale = scale;
    }
}
