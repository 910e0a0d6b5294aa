/*
 * Counts steps by finding peaks in the magnitude of accelerometer samples and passes the running
 * total to callback. Each sample is compared with the one before it. A change from rising to
 * falling marks a peak, and a change from falling to rising records a trough. A peak becomes a
 * step when it comes 200–2000 ms after the last one and rises above the trough by at least
 * stepThreshold. A phase machine holds back the first 1.5 s of steps, and recent crest heights
 * keep retuning the threshold.
 */
package com.zq.zqbao.feature.walker

import android.hardware.SensorEvent
import kotlin.math.sqrt

internal class StepDetector2(
    private val callback: (Long) -> Unit
) {

    /**
     * Holds the last five crest heights, oldest first. filledCount counts the filled slots until
     * the window starts sliding.
     */
    private val stepWindow = FloatArray(5)
    private var filledCount = 0

    private var stepThreshold = 2f

    private var lastMagnitude = 0f
    private var aboveThreshold = false
    /**
     * aboveThreshold is true while the magnitude is rising. aboveRun counts consecutive rising
     * samples, and lastRun keeps the length of the rise that just ended.
     */
    private var aboveRun = 0
    private var lastRun = 0

    private var peakValue = 0f
    private var troughValue = 0f

    private var lastStepTimeMs = 0L
    private var prevStepTimeMs = 0L

    /**
     * 0 means idle, 1 means steps are collected into burstCount, and 2 means every step is
     * reported.
     */
    private var phase = 0
    private var burstCount = 0L
    private var phaseStartMs = 0L
    private var totalSteps = 0L

    fun onSensorChanged(event: SensorEvent) {
        val x = event.values.getOrNull(0) ?: return
        val y = event.values.getOrNull(1) ?: return
        val z = event.values.getOrNull(2) ?: return
        val magnitude = sqrt(x * x + y * y + z * z)

        // The first sample only seeds the comparison, and a magnitude of exactly 0 seeds it again.
        if (lastMagnitude == 0f) {
            lastMagnitude = magnitude
            return
        }

        val wasAbove = aboveThreshold
        if (magnitude >= lastMagnitude) {
            aboveThreshold = true
            aboveRun++
        } else {
            lastRun = aboveRun
            aboveRun = 0
            aboveThreshold = false
        }

        // A peak candidate needs at least two rising samples followed by a fall, with the previous
        // magnitude in [11, 19.6).
        if (!aboveThreshold && wasAbove && lastRun >= 2 && lastMagnitude in 11f..< 19.6f) {
            peakValue = lastMagnitude
            prevStepTimeMs = lastStepTimeMs
            val cur = System.currentTimeMillis()
            val elapsed = cur - prevStepTimeMs
            // lastStepTimeMs starts at 0, so the first peak fails the 2000 ms limit. The block
            // below still stamps its time, so the next peak can qualify.
            if (elapsed >= 200L && (peakValue - troughValue) >= stepThreshold && elapsed <= 2000L) {
                lastStepTimeMs = cur

                // Steps are buffered until walking has lasted 1.5 s, then reported one by one.
                when (phase) {
                    // The step that opens phase 1 is not added to burstCount.
                    0 -> {
                        phaseStartMs = cur
                        burstCount = 0L
                        phase = 1
                    }

                    1 -> {
                        burstCount++
                        if (cur - phaseStartMs >= 1500L) {
                            totalSteps += burstCount
                            burstCount = 0L
                            phase = 2
                            callback(totalSteps)
                        }
                    }

                    else -> {
                        totalSteps++
                        callback(totalSteps)
                    }
                }
            }

            // This runs for every peak candidate, accepted or not. A rejected crest of at least
            // 1.7 therefore still resets lastStepTimeMs and enters the window.
            if (cur - prevStepTimeMs >= 200L) {
                val crest = peakValue - troughValue
                if (crest >= 1.7f) {
                    lastStepTimeMs = cur
                    if (filledCount < stepWindow.size) {
                        stepWindow[filledCount] = crest
                        filledCount++
                    } else {
                        // Adapt the threshold to the average of the last crests.
                        val mean = stepWindow.average().toFloat()
                        for (i in 1 until stepWindow.size) {
                            stepWindow[i - 1] = stepWindow[i]
                        }
                        stepWindow[stepWindow.size - 1] = crest
                        stepThreshold = when {
                            mean >= 8f -> 4.3f
                            mean >= 7f -> 3.3f
                            mean >= 4f -> 2.3f
                            mean >= 3f -> 2f
                            else -> 1.7f
                        }
                    }
                }
            }
        } else if (!wasAbove && aboveThreshold) {
            // On a change from falling to rising, the previous sample is the local minimum.
            troughValue = lastMagnitude
        }

        lastMagnitude = magnitude
    }
}
