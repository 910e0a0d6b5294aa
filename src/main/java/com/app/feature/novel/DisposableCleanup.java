/*
 * Undo step for a Compose disposable effect: dispose reverses whatever registration the effect
 * made, chosen by the variant id given at construction. The two holders are used by position, not
 * by their names: the first is the owner (a FrameLayout, LifecycleOwner, Context or GameAdManager)
 * and the second is the listener, observer, receiver or Activity to detach from it. Each variant
 * casts both holders to fixed types, so the caller must pair the id with matching objects or
 * dispose throws ClassCastException.
 */
package com.app.feature.novel;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ad.interstitial.GameAdManager;

import com.zq.zqbao.feature.caipumine.MineScreenReceiver;
import com.zq.zqbao.feature.fuli.FuliScreenKt$FuliScreen$19$1$receiver$1;
import com.zq.zqbao.feature.question.HomeScreenKt$HomeScreen$6$1$receiver$1;

import kotlin.ResultKt;

public final class DisposableCleanup implements DisposableEffectResult {
    public final int $r8$classId;
    public final Object activity;
    public final Object adView;

    public DisposableCleanup(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.activity = obj;
        this.adView = obj2;
    }

    @Override
    public void dispose() {
        switch (this.$r8$classId) {
            // Variant 0 removes the attach-state listener from the container and then drops all
            // its child views, leaving it empty.
            case 0:
                ((FrameLayout) this.activity).removeOnAttachStateChangeListener((BannerAttachStateListener) this.adView);
                ((FrameLayout) this.activity).removeAllViews();
                return;
            // Variants 1, 3, 4, 5, 6, 9 and the default all remove a lifecycle observer from the
            // owner's Lifecycle; they differ only in the observer type the holder is cast to.
            case 1:
                ((LifecycleOwner) this.activity).getLifecycle().removeObserver((ScreenLifecycleObserver) this.adView);
                return;
            case 2:
                // Receiver variants 2, 7 and 10 swallow failures, because
                // Context.unregisterReceiver throws when the receiver is not registered, so a
                // receiver that was never registered or already removed does not make dispose
                // throw.
                try {
                    Context context = (Context) this.activity;
                    MineScreenReceiver receiver = (MineScreenReceiver) this.adView;
                    context.unregisterReceiver(receiver);
                    break;
                } catch (Exception unused) {
                    return;
                }
            case 3:
                ((LifecycleOwner) this.activity).getLifecycle().removeObserver((LifecycleObserver) this.adView);
                return;
            case 4:
                ((LifecycleOwner) this.activity).getLifecycle().removeObserver((LifecycleObserver) this.adView);
                return;
            case 5:
                ((LifecycleOwner) this.activity).getLifecycle().removeObserver((LifecycleObserver) this.adView);
                return;
            case 6:
                ((LifecycleOwner) this.activity).getLifecycle().removeObserver((LifecycleObserver) this.adView);
                return;
            case 7:
                try {
                    Context context2 = (Context) this.activity;
                    FuliScreenKt$FuliScreen$19$1$receiver$1 receiver2 = (FuliScreenKt$FuliScreen$19$1$receiver$1) this.adView;
                    context2.unregisterReceiver(receiver2);
                    return;
                } catch (Throwable th) {
                    // The failure is wrapped and the result dropped, so this variant also ends
                    // without rethrowing.
                    ResultKt.createFailure(th);
                    return;
                }
            case 8:
                // Clears the manager's activity only if it still holds this same Activity, so
                // disposing one screen after another screen has set its own activity does not wipe
                // the newer one.
                if (((GameAdManager) this.activity).getActivity() == ((Activity) this.adView)) {
                    ((GameAdManager) this.activity).setActivity(null);
                    return;
                }
                return;
            case 9:
                ((LifecycleOwner) this.activity).getLifecycle().removeObserver((LifecycleObserver) this.adView);
                return;
            case 10:
                try {
                    Context context3 = (Context) this.activity;
                    HomeScreenKt$HomeScreen$6$1$receiver$1 receiver3 = (HomeScreenKt$HomeScreen$6$1$receiver$1) this.adView;
                    context3.unregisterReceiver(receiver3);
                    break;
                } catch (Exception unused2) {
                    return;
                }
            default:
                ((LifecycleOwner) this.activity).getLifecycle().removeObserver((LifecycleObserver) this.adView);
                return;
        }
    }

    /**
     * Fixes the variant to 7; the effect scope argument is not stored.
     */
    public DisposableCleanup(DisposableEffectScope disposableEffectScope, Context context, FuliScreenKt$FuliScreen$19$1$receiver$1 fuliScreenKt$FuliScreen$19$1$receiver$1) {
        this.$r8$classId = 7;
        this.activity = context;
        this.adView = fuliScreenKt$FuliScreen$19$1$receiver$1;
    }
}
