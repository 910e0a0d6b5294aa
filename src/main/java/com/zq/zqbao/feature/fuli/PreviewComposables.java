/*
 * Holds one shared composable lambda around FuliPreviewLambda.INSTANCE, built once at class load
 * with a fixed key.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {

    public static final ComposableLambda previewComposable = ComposableLambdaKt.composableLambdaInstance(-1539094522, false, FuliPreviewLambda.INSTANCE);
}
