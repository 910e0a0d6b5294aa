package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class StepDetector2Test {
    private fun sample(magnitude: Float) = SensorEventBuilder.newBuilder()
        .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        .setValues(floatArrayOf(0f, 0f, magnitude)).build()

    @Test
    fun accelerometerPeaksBecomeStepsOnceWalkingHasLastedASecondAndAHalf() {
        val reported = mutableListOf<Long>()
        val detector = StepDetector2 { reported += it }
        detector.onSensorChanged(sample(9f))
        repeat(10) {
            // one crest a quarter second apart: rise twice, then fall
            for (m in floatArrayOf(12f, 15f, 9f)) detector.onSensorChanged(sample(m))
            Thread.sleep(250)
        }
        // the first crest only stamps the time, the second opens the walk; the other eight are steps,
        // held back until 1.5 s of walking and then reported one by one
        assertEquals(8L, reported.last())
        assertEquals((reported.first()..8L).toList(), reported)
    }
}
