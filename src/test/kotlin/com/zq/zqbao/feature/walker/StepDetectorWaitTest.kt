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
 * The step-detector wait of the Dylan source ends on the first fed step event with its count
 * and leaves no listener behind; an event without a positive value does not count.
 */
@RunWith(RobolectricTestRunner::class)
class StepDetectorWaitTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)

    private fun send(value: Float) = shadowOf(sensorManager)
        .sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, floatArrayOf(value)).build())

    @Test
    fun firstDetectedStepEndsTheWait() = runBlocking {
        shadowOf(sensorManager).addSensor(detector)
        val wait = async(Dispatchers.IO) { StepDetectorWaitCoroutine(DylanStepCountProvider(context), detector).run() }
        await { shadowOf(sensorManager).listeners.isNotEmpty() }
        send(0f)
        assertTrue(shadowOf(sensorManager).listeners.isNotEmpty())
        send(1f)
        assertEquals(1L, wait.await())
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
    }
}
