/*
 * Builds four composable lambdas once in the static initializer and exposes them as shared
 * constants. Composables such as AuthButtonContent's login TextButton therefore receive the same
 * instance on every recomposition instead of allocating a new one.
 */
package com.solnoza.app.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthComposables {
    public static final ComposableLambda adRecordContent;
    public static final ComposableLambda textButtonContent;
    public static final ComposableLambda adRewardInfoContent;
    public static final ComposableLambda rewardOverlayContent;

    static {
        // Each instance is keyed by a fixed integer and created with tracking turned off.
        adRecordContent = ComposableLambdaKt.composableLambdaInstance(-1188109017, false, AdRecord.INSTANCE);
        textButtonContent = ComposableLambdaKt.composableLambdaInstance(-843280855, false, AnswerCoinRewardEffectUpdater.LOGIN);
        adRewardInfoContent = ComposableLambdaKt.composableLambdaInstance(1795580206, false, AdRewardInfo.INSTANCE);
        rewardOverlayContent = ComposableLambdaKt.composableLambdaInstance(1967994287, false, AnswerCoinRewardOverlayContent.LOGIN);
    }
}
