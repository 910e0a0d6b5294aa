/*
 * The novel screens' components that their lambdas and list builders call through this object
 * (Java through its static members).
 */
package com.app.feature.novel

import androidx.compose.runtime.ProvidableCompositionLocal

object NovelScreenComponents {
    /** The novel style local (see LocalNovelStyle), under the names the components read it by. */
    @JvmField
    val LocalNovelStyle: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    @JvmField
    val compositionLocal: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    @JvmField
    val LocalNovelState: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle
}
