/*
 * Launches a rewarded-ad load from a coroutine. The view model's adService does the work, and the
 * outcome comes back through a new AdLoadCallbacks built from the same slot, timeout, reward key
 * and placement. Each run of the coroutine body starts one load call and then finishes at once.
 */
package com.app.feature.novel;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Every field is final and set once by the constructor, so create() can rebuild an identical
 * loader for a fresh continuation.
 */
public final class RewardAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelViewModel adHost;
    public final Activity activity;
    public final float positionX;
    public final float positionY;
    public final String placementId;
    public final long timeoutMillis;
    public final String rewardKey;
    public final String slotName;

    /**
     * The parameters come in a different order than the fields are declared: placementId is second
     * and the two floats come before the activity. Any caller must pass them in this positional
     * order.
     */
    public RewardAdLoader(NovelViewModel novelViewModel, String str, float f, float f2, Activity activity, String str2, long j, String str3, Continuation continuation) {
        super(2, continuation);
        this.adHost = novelViewModel;
        this.placementId = str;
        this.positionX = f;
        this.positionY = f2;
        this.activity = activity;
        this.slotName = str2;
        this.timeoutMillis = j;
        this.rewardKey = str3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RewardAdLoader(this.adHost, this.placementId, this.positionX, this.positionY, this.activity, this.slotName, this.timeoutMillis, this.rewardKey, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create() and runs its body with Unit as the
        // resumed value.
        return ((RewardAdLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it was resumed with is a failure, so no load starts after an
        // error.
        ResultKt.throwOnFailure(obj);
        // slotName goes both into the callbacks and to loadAd itself. The body never waits for the
        // ad, so Unit is returned right after the request is handed off.
        this.adHost.adService.loadAd(this.placementId, this.positionX, this.positionY, new AdLoadCallbacks(this.adHost, this.slotName, this.timeoutMillis, this.rewardKey, this.placementId), this.activity, this.slotName);
        return Unit.INSTANCE;
    }
}
