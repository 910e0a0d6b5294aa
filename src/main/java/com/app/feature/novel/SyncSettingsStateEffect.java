/*
 * Copies a NovelHomeUiState snapshot into three string MutableStates, one each for theme, page
 * mode and font size. This seeds editable fields from settings. It runs once per launch and does
 * not track later changes to the snapshot.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SyncSettingsStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $fontSize;
    public final MutableState $pageMode;
    public final NovelHomeUiState $settings;
    public final MutableState $theme;

    /**
     * The settings object is captured by reference. A new effect must be launched for new settings
     * to be copied over.
     */
    public SyncSettingsStateEffect(NovelHomeUiState novelHomeUiState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$settings = novelHomeUiState;
        this.$theme = mutableState;
        this.$pageMode = mutableState2;
        this.$fontSize = mutableState3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncSettingsStateEffect(this.$settings, this.$theme, this.$pageMode, this.$fontSize, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncSettingsStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        NovelHomeUiState novelHomeUiState = this.$settings;
        // The theme is stored by its name() text, so the editable state holds the constant name,
        // not the object.
        String theme = novelHomeUiState.theme.name();
        ProvidableCompositionLocal compositionLocal = NovelScreensKt.novelCompositionLocal;
        this.$theme.setValue(theme);
        // The page mode is stored the same way, as its name() text.
        this.$pageMode.setValue(novelHomeUiState.pageMode.name());
        MutableState mutableState = this.$fontSize;
        Long l = novelHomeUiState.fontSize;
        // A null fontSize becomes "0"; otherwise the number is turned into text, for example 18
        // becomes "18". The field then always holds a parseable number string.
        mutableState.setValue(String.valueOf(l != null ? l.longValue() : 0L));
        return Unit.INSTANCE;
    }
}
