/*
 * Holds four composable lambdas, each built once at class initialization and wrapping content held
 * by another class, so callers share the same instances.
 */
package ad.callback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {

    /**
     * Every instance passes false as the tracking flag together with its own fixed key.
     */
    public static final ComposableLambda firstComposable = ComposableLambdaKt.composableLambdaInstance(1878244471, false, AdRecord.content);

    public static final ComposableLambda secondComposable = ComposableLambdaKt.composableLambdaInstance(1823921833, false, AnswerCoinRewardEffectUpdater.content);

    public static final ComposableLambda thirdComposable = ComposableLambdaKt.composableLambdaInstance(-381070418, false, AdRewardInfo.firstContent);

    public static final ComposableLambda fourthComposable = ComposableLambdaKt.composableLambdaInstance(1246746815, false, AdRewardInfo.secondContent);
}
