package com.zq.zqbao.feature.sleep

/**
 * The sleep page's layout group. Its composables (SleepLayout over a SleepScreenState) are not in
 * the sources; the generated code reads only its stability marker.
 */
object SleepLayoutComposables {
    /** Compose stability marker the generated code reads. */
    @JvmField val flag: Int = 0
}
