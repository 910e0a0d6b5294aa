package com.zq.zqbao.feature.walker

/**
 * The peak finder's state of [StepDetector]: last magnitude, rise runs, peak and valley, step
 * times, the adaptive threshold and its window of recent swings. [stepListener] runs on each step.
 */
class StepDetectorState(val stepListener: () -> Any?) {
    var lastMagnitude = 0f
    var aboveThreshold = false
    var consecutiveAbove = 0
    var prevConsecutiveAbove = 0
    var peak = 0f
    var valley = 0f
    var lastStepTime = 0L
    var prevStepTime = 0L
    var threshold = 2f
    val samples = FloatArray(5)
    var sampleCount = 0
}
