/*
 * Captures the arguments of one WalkerComposables.WalkerCard call so the card can be composed
 * again through a Function2 that takes a Composer and an Integer. The Integer passed to invoke is
 * cast and unboxed but not used; the stored changedFlags drive the call instead.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class WalkerCardComposable implements Function2 {

    public final WalkerSessionState session;

    public final String title;

    public final String subtitle;

    public final String actionText;

    public final int steps;

    public final long timeMillis;

    public final boolean enabled;

    /**
     * This click action is handed to WalkerCard unchanged; its type is
     * AwaitInterstitialContinuation rather than a plain Function0.
     */
    public final AwaitInterstitialContinuation onAction;

    public final int changedFlags;

    public WalkerCardComposable(WalkerSessionState session, String str, String str2, String str3, int i2, long j10, boolean z10, AwaitInterstitialContinuation awaitInterstitialContinuation, int i9) {
        this.session = session;
        this.title = str;
        this.subtitle = str2;
        this.actionText = str3;
        this.steps = i2;
        this.timeMillis = j10;
        this.enabled = z10;
        this.onAction = awaitInterstitialContinuation;
        this.changedFlags = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags, so a stored 0 is
        // passed in as 1.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WalkerComposables.WalkerCard(this.session, this.title, this.subtitle, this.actionText, this.steps, this.timeMillis, this.enabled, this.onAction, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
