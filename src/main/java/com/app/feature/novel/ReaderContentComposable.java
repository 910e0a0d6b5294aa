/*
 * Reruns the ranking filter panel with a captured audience, ranking kind, title, two lists, a long
 * value, three callbacks and the original changed flags. A Compose recompose scope calls invoke
 * with a Composer whenever the panel must be redrawn.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderContentComposable implements Function2 {
    /**
     * The field names do not match the parameter types they hold; go by the order the constructor
     * assigns them in.
     */
    public final NovelAudience $readerConfig$inlined;
    public final NovelRankingKind $settings$inlined;
    public final String $title$inlined;
    public final List $pages$inlined;
    public final List $chapters$inlined;
    public final long $loadState;
    public final Function1 $onSelect;
    public final Function1 $onBack;
    public final Function1 $onError;
    public final int $$changed;

    /**
     * The constructor order matches the argument order of rankingFilterPanel, followed by the
     * changed flags.
     */
    public ReaderContentComposable(NovelAudience novelAudience, NovelRankingKind novelRankingKind, String str, List list, List list2, long j, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.$readerConfig$inlined = novelAudience;
        this.$settings$inlined = novelRankingKind;
        this.$title$inlined = str;
        this.$pages$inlined = list;
        this.$chapters$inlined = list2;
        this.$loadState = j;
        this.$onSelect = function1;
        this.$onBack = function12;
        this.$onError = function13;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        NovelAudience novelAudience = this.$readerConfig$inlined;
        NovelRankingKind novelRankingKind = this.$settings$inlined;
        String str = this.$title$inlined;
        List list = this.$pages$inlined;
        List list2 = this.$chapters$inlined;
        long j = this.$loadState;
        Function1 function1 = this.$onSelect;
        Function1 function12 = this.$onBack;
        Function1 function13 = this.$onError;
        // The lowest bit is set to force the rerun, and updateChangedFlags adjusts the stored
        // flags for the runtime.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Every captured value is passed through unchanged, in the same order the fields are
        // declared.
        NovelScreensKt.rankingFilterPanel(novelAudience, novelRankingKind, str, list, list2, j, function1, function12, function13, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
