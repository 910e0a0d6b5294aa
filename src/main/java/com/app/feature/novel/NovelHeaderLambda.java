/*
 * Restart lambda for the novel detail screen: it stores the book item, list, reward config, two
 * flags, read progress, six callbacks and two change-flag words, and on invocation calls
 * NovelDetailScreen again with the same values. It has a single behaviour, with no variant id.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelHeaderLambda implements Function2 {
    /**
     * Compose packs the change state of about ten parameters into one integer, so the twelve
     * values passed to NovelDetailScreen need this second word.
     */
    public final int $changed;
    public final int $changed1;
    public final ReadProgress $footer;
    public final BookItem $item;
    public final List $items;
    public final boolean $pageAnimations;
    public final boolean $enabled;
    public final NovelRewardConfig $reward;
    public final Function0 $onBack;
    public final Function0 $onMenu;
    public final Function1 $onPageChange;
    public final Function0 $onTabSelect;
    public final Function1 $onSelect;
    public final Function0 $onClose;

    public NovelHeaderLambda(BookItem bookItem, List list, NovelRewardConfig novelRewardConfig, boolean z, boolean z2, ReadProgress readProgress, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function0 function04, int i, int i2) {
        this.$item = bookItem;
        this.$items = list;
        this.$reward = novelRewardConfig;
        this.$pageAnimations = z;
        this.$enabled = z2;
        this.$footer = readProgress;
        this.$onBack = function0;
        this.$onMenu = function02;
        this.$onTabSelect = function03;
        this.$onPageChange = function1;
        this.$onSelect = function12;
        this.$onClose = function04;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first word gets bit 1 ORed in, since that word carries the force flag for the
        // whole call; the second is only passed through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        NovelScreensKt.NovelDetailScreen(this.$item, this.$items, this.$reward, this.$pageAnimations, this.$enabled, this.$footer, this.$onBack, this.$onMenu, this.$onTabSelect, this.$onPageChange, this.$onSelect, this.$onClose, (Composer) obj, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
