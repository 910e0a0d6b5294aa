package com.app.feature.novel

/** How the reader turns pages: no animation, a cover slide, or a horizontal slide. Saved by name. */
enum class LoadCallback(val displayName: String) {
    None("无动画"),
    Cover("覆盖"),
    Slide("平移"),
}

/** The ViewModel's name for the flip mode. */
typealias PageFlipMode = LoadCallback

/** The reader state's name for the flip mode. */
typealias FlipMode = LoadCallback
