package com.solnoza.fhxsjsb.feature.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow of one value, for a screen that has no live source of it (no hosting activity). */
class ValueFlow<T>(private val value: T, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = collector.emit(value)
}
