/*
 * Coroutine body that resets a selection when run. invoke builds a copy bound to the continuation
 * through create and runs invokeSuspend at once. invokeSuspend writes the initial index into
 * selectedIndex, may pull scrollIndex back into the list's range, and may collapse expandedState.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class NovelSelectionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableIntState anchorIndex;
    public final int initialIndex;
    public final List items;
    public final boolean keepSelection;
    public final MutableIntState scrollIndex;
    public final MutableIntState selectedIndex;
    public final MutableState expandedState;
    public final boolean enabled;
    public final boolean locked;

    public NovelSelectionEffect(int initialIndex, boolean enabled, boolean locked, List items, boolean keepSelection, MutableIntState selectedIndex, MutableIntState scrollIndex, MutableIntState anchorIndex, MutableState expandedState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.initialIndex = initialIndex;
        this.enabled = enabled;
        this.locked = locked;
        this.items = items;
        this.keepSelection = keepSelection;
        this.selectedIndex = selectedIndex;
        this.scrollIndex = scrollIndex;
        this.anchorIndex = anchorIndex;
        this.expandedState = expandedState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NovelSelectionEffect(this.initialIndex, this.enabled, this.locked, this.items, this.keepSelection, this.selectedIndex, this.scrollIndex, this.anchorIndex, this.expandedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelSelectionEffect novelSelectionEffect = (NovelSelectionEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        novelSelectionEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // selectedIndex is always overwritten, whatever the flags, before either conditional step
        // runs.
        this.selectedIndex.setIntValue(this.initialIndex);
        if (this.enabled && !this.locked) {
            // Clamp the scroll position to the list's last index
            int intValue = this.scrollIndex.getIntValue();
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(this.items);
            // A negative upper bound is replaced by 0 before M4.N_2.q is called, so the bound
            // passed is never below the lower bound 0.
            this.scrollIndex.setIntValue(kotlin.ranges.RangesKt.coerceIn(intValue, 0, lastIndex < 0 ? 0 : lastIndex));
        }
        // expandedState is kept only when keepSelection is true and anchorIndex equals
        // initialIndex. For example, keepSelection true with anchor 3 and initial 3 keeps it,
        // while anchor 2, or keepSelection false, collapses it through setBoolState2.
        if (!this.keepSelection || this.anchorIndex.getIntValue() != this.initialIndex) {
            NovelScreenComponents.setBoolState2(this.expandedState, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
