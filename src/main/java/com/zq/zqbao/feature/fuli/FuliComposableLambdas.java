/*
 * Holds three shared composable lambdas, each built once at class load by composableLambdaInstance
 * from a fixed key, with tracking off, around the singleton it wraps.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FuliComposableLambdas {
    public static final ComposableLambda headerComposable = ComposableLambdaKt.composableLambdaInstance(1941861696, false, FuliHeaderLambda.INSTANCE);
    public static final ComposableLambda bodyComposable = ComposableLambdaKt.composableLambdaInstance(-1973601230, false, FuliBodyLambda.INSTANCE);
    public static final ComposableLambda emptyComposable = ComposableLambdaKt.composableLambdaInstance(682797250, false, FuliEmptyLambda.EMPTY);
}
