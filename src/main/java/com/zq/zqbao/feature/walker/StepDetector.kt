/*
 * Turns each sensor event's three axes into one magnitude and tracks whether it is rising or
 * falling. A peak is the last sample before a fall. It follows a rise of at least two samples or
 * has a magnitude of at least 20. A valley is the last sample before a rise. A peak calls
 * stepListener when 250 ms have passed and its rise above the valley reaches an adaptive
 * threshold, tuned from a window of recent amplitudes.
 */
package com.zq.zqbao.feature.walker

import android.hardware.SensorEvent
import com.zq.zqbao.feature.caipu.CaipuDeferredAction
import kotlin.math.sqrt

class StepDetector(val stepCallback: (Long) -> Unit) {

    val detectorState = StepDetectorState(
        CaipuDeferredAction(this, 10)
    )

    var stepCount = 0
    var totalSteps = 0L
    var lastUpdateTime = 0L
    var lastEventTime = 0L

    fun onSensorEvent(event: SensorEvent) {
        val state = detectorState
        // An event with fewer than three values is dropped without touching any state.
        val x = event.values.getOrNull(0) ?: return
        val y = event.values.getOrNull(1) ?: return
        val z = event.values.getOrNull(2) ?: return
        val mag = sqrt(x * x + y * y + z * z)

        // The first sample, or any sample after a zero magnitude, only seeds the comparison.
        if (state.lastMagnitude == 0f) {
            state.lastMagnitude = mag
            return
        }

        val wasAbove = state.aboveThreshold
        if (mag >= state.lastMagnitude) {
            state.aboveThreshold = true
            state.consecutiveAbove++
        } else {
            state.prevConsecutiveAbove = state.consecutiveAbove
            state.consecutiveAbove = 0
            state.aboveThreshold = false
        }

        // Example: magnitudes 10.5, 11.2, 10.9 rise twice and then fall, so 11.2 becomes the peak.
        if (!state.aboveThreshold && wasAbove && (state.prevConsecutiveAbove >= 2 || state.lastMagnitude >= 20f)) {
            state.peak = state.lastMagnitude
            val prevStepTime = state.lastStepTime
            state.prevStepTime = prevStepTime
            val now = System.currentTimeMillis()
            val intervalMs = now - state.prevStepTime
            // A peak that clears the 250 ms spacing but not the threshold does not call
            // stepListener.
            if (intervalMs >= 250 && (state.peak - state.valley) >= state.threshold) {
                state.lastStepTime = now
                state.stepListener()
            }
            if (intervalMs >= 250) {
                val peakToValley = state.peak - state.valley
                if (peakToValley >= 1.3f) {
                    // Any amplitude of at least 1.3 restarts the 250 ms spacing, even when it was
                    // not counted as a step.
                    state.lastStepTime = now
                    if (state.sampleCount < state.samples.size) {
                        state.samples[state.sampleCount] = peakToValley
                        state.sampleCount++
                    } else {
                        // The average covers the full window before the newest amplitude enters;
                        // an average of 7.5 sets the threshold to 3.3.
                        val average = state.samples.average().toFloat()
                        // Slide the sample window and append the newest amplitude
                        for (i in 1 until state.samples.size) {
                            state.samples[i - 1] = state.samples[i]
                        }
                        state.samples[state.samples.size - 1] = peakToValley
                        state.threshold = when {
                            average >= 8.0f -> 4.3f
                            average >= 7.0f -> 3.3f
                            average >= 4.0f -> 2.3f
                            average >= 3.0f -> 2f
                            else -> 1.3f
                        }
                    }
                }
            }
        } else if (!wasAbove && state.aboveThreshold) {
            state.valley = state.lastMagnitude
        }

        state.lastMagnitude = mag
    }
}
