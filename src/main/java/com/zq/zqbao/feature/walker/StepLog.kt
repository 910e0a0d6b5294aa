package com.zq.zqbao.feature.walker

/** Log lines of the step sensor listeners. */
internal fun show(message: String) = AppLog.d(message)

/** The Dylan counter's one-shot listener goes by this name where it waits for a single event. */
internal typealias DylanSensorEventListener = StepSensorListener
