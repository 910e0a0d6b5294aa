package com.zq.zqbao.feature.walker

/** Receives each realtime reading of a step source (today's total after the newest steps). */
typealias StepUpdateListener = (TodayStepCounterReading) -> Unit
