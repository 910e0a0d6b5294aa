/*
 * Builds the WeChat login screen's four composable lambdas once in the static initializer and
 * exposes them as shared constants, so every recomposition reuses one instance per slot.
 */
package com.solnoza.app.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WechatComposables {
    public static final ComposableLambda stateContent;
    public static final ComposableLambda textButtonContent;
    public static final ComposableLambda adSessionContent;
    public static final ComposableLambda rewardOverlayContent;

    static {
        stateContent = ComposableLambdaKt.composableLambdaInstance(-1569340737, false, StateLambda.INSTANCE);
        // This is the label content that AuthButtonContent's variant 1 passes to its TextButton,
        // so the button always receives this same instance.
        textButtonContent = ComposableLambdaKt.composableLambdaInstance(-901958847, false, AnswerCoinRewardEffectUpdater.WECHAT_LOGIN);
        adSessionContent = ComposableLambdaKt.composableLambdaInstance(1012816134, false, AdSessionRecord.INSTANCE);
        rewardOverlayContent = ComposableLambdaKt.composableLambdaInstance(-800976569, false, AnswerCoinRewardOverlayContent.WECHAT_LOGIN);
    }
}
