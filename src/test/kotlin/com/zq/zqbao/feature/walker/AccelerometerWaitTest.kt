package com.zq.zqbao.feature.walker

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import server.await

/**
 * The Dylan source's accelerometer wait counts peaks through StepDetector's streak rule and ends
 * with 10 at the tenth step of a streak, leaving no listener behind.
 */
@RunWith(RobolectricTestRunner::class)
class AccelerometerWaitTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    private fun send(magnitude: Float) = shadowOf(sensorManager)
        .sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, magnitude)).build())

    @Test
    fun tenStepsInAStreakEndTheWait() = runBlocking {
        shadowOf(sensorManager).addSensor(accelerometer)
        val wait = async(Dispatchers.IO) { AccelerometerWaitCoroutine(DylanStepCountProvider(context), accelerometer).run() }
        await { shadowOf(sensorManager).listeners.isNotEmpty() }
        send(9f)
        repeat(10) {
            assertTrue(wait.isActive)
            // one crest 300 ms after the last: rise twice, then fall
            for (m in floatArrayOf(12f, 15f, 9f)) send(m)
            Thread.sleep(300)
        }
        assertEquals(10L, wait.await())
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
    }
}
