/*
 * Supplies the content for three text buttons, chosen by variant. Variants 0 and 1 draw the login
 * and WeChat login buttons with labels from AuthComposables and WechatComposables, and variant 2
 * draws a search-history button labelled from NovelComposableCache. Each variant remembers a click
 * callback built around the shared MutableState, so recomposition reuses one callback instead of
 * creating a new one each time.
 */
package com.solnoza.app.feature.auth;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.app.feature.novel.NovelComposableCache;
import com.app.feature.novel.SearchHistoryAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ad.callback.PageClickLambda;

public final class AuthButtonContent implements Function2 {
    public final int variant;
    public final MutableState state;

    public AuthButtonContent(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue;
        MutableState mutableState = this.state;
        int i = this.variant;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                iIntValue = ((Number) obj2).intValue();
                // This is the standard Compose skip check: the low two bits of the changed flags
                // equal 2 when no parameter changed, and only then, if the composer allows
                // skipping, is the body skipped. For example, flags 2 with skipping on goes to
                // skipToGroupEnd, while flags 0 or 3 always draw.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace markers are emitted only while a composition trace is active, and each
                    // start is paired with the end below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1450752044, iIntValue, -1, "com.solnoza.fhxsjsb.feature.auth.LoginScreen.<anonymous> (LoginScreen.kt:151)");
                    }
                    composer.startReplaceGroup(654824529);
                    Object objRememberedValue = composer.rememberedValue();
                    // The callback is created only when the slot is empty, that is, on first
                    // composition. It is not keyed on the state, so it keeps the MutableState
                    // captured then even if a different instance arrives later.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new PageClickLambda(mutableState, 12);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The label is a static composable lambda, so TextButton gets the same content
                    // instance on every recomposition.
                    ButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, null, null, null, AuthComposables.textButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                iIntValue = ((Number) obj2).intValue();
                if ((iIntValue & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(345434244, iIntValue, -1, "com.solnoza.fhxsjsb.feature.auth.WechatLoginScreen.<anonymous> (WechatLoginScreen.kt:137)");
                    }
                    composer2.startReplaceGroup(-1155440309);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // This uses the same remember-once pattern as variant 0 and differs only
                        // in the integer passed to PageClickLambda.
                        objRememberedValue2 = new PageClickLambda(mutableState, 15);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue2, null, false, null, null, null, null, null, null, WechatComposables.textButtonContent, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            default:
                Composer composer3 = (Composer) obj;
                iIntValue = ((Number) obj2).intValue();
                if ((iIntValue & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1581859582, iIntValue, -1, "com.solnoza.fhxsjsb.feature.novel.SearchHistorySection.<anonymous> (NovelScreens.kt:3948)");
                    }
                    composer3.startReplaceGroup(-1982222131);
                    // Unlike variants 0 and 1, this callback is keyed on the state: when a
                    // different MutableState instance arrives, a new SearchHistoryAction is built,
                    // so the click never acts on a stale state.
                    boolean zChanged = composer3.changed(mutableState);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (zChanged || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new SearchHistoryAction(mutableState, 2);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue3, null, false, null, null, null, null, null, null, NovelComposableCache.searchHistoryButtonContent, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the group's previous output, and nothing in this button is
                    // recomposed.
                    composer3.skipToGroupEnd();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
