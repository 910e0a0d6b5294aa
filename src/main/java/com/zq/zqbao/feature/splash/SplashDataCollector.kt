/*
 * Builds a flow from a StateHolderFactory.Loader for the owner's application. It collects that
 * flow with a StatusCollector bound to the owner and 6, suspending until the flow ends.
 */
package com.zq.zqbao.feature.splash

import com.solnoza.fhxsjsb.feature.auth.StatusCollector
import state.StateHolderFactory

internal class SplashDataCollector(
    private val owner: SplashViewModel
) {
    suspend fun execute() {
        val app = owner.application
        val flow = kotlinx.coroutines.flow.flow(StateHolderFactory.Loader(app, null))
        flow.collect(StatusCollector(owner, 6))
    }
}
