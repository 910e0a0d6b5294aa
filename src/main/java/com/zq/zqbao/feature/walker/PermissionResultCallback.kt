/*
 * Routes three kinds of permission-request result back into WalkerViewModel, chosen by
 * callbackType: 0 for the sensor permission boolean, 1 for the set of granted Health Connect
 * permissions, and any other value for the Google Fit activity result. Each handler logs a
 * permission_result event. It then starts today's walk, asks for permissions again, or reports a
 * failure, sets a user-facing error message and refreshes the page.
 */
package com.zq.zqbao.feature.walker

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

internal class PermissionResultCallback(
    private val viewModel: WalkerViewModel,
    private val callbackType: Int,
) : (Any) -> Unit {
    /**
     * The cast must match callbackType, and a result of the wrong type throws ClassCastException.
     */
    override fun invoke(result: Any) {
        when (callbackType) {
            0 -> handleSensorPermissionResult(result as Boolean)
            1 -> handleHealthPermissionResult(result as Set<*>)
            else -> handleGoogleFitPermissionResult(result as ActivityResult)
        }
    }

    private fun handleSensorPermissionResult(granted: Boolean) {
        val stepAcquireType = viewModel.currentType(viewModel.pageData)
        viewModel.trackEvent("permission_result", "type=$stepAcquireType,granted=$granted")
        // A denial still starts the walk when no request is pending, so failure is reported only
        // for a denial while a request is pending.
        if (granted || viewModel.pendingRequest() == null) {
            viewModel.viewModelScope.launch { viewModel.beginWalkingWithCurrentBaseline(stepAcquireType) }
        } else {
            viewModel.reportFailure(stepAcquireType, "sensor_permission_denied", includeNetworkStatus = true)
            viewModel.uiState.update { it.copy(errorMessage = "开启运动识别权限后才能读取步数") }
            viewModel.refreshPage()
        }
    }

    private fun handleHealthPermissionResult(granted: Set<*>) {
        // An empty granted set counts as a denial, and any non-empty set counts as granted, even
        // one permission out of several.
        val denied = granted.isEmpty()
        val stepAcquireType = viewModel.currentType(viewModel.pageData)
        viewModel.trackEvent("permission_result", "type=health_connect,granted=${!denied},count=${granted.size}")
        if (denied) {
            viewModel.reportFailure(stepAcquireType, "health_connect_permission_denied", includeNetworkStatus = true)
            viewModel.uiState.update { it.copy(errorMessage = "授权后才能读取步数") }
            viewModel.refreshPage()
        } else if (!viewModel.permissionRequested && !viewModel.healthConnectRequested) {
            viewModel.requestPermissions(user = true)
        } else {
            viewModel.viewModelScope.launch { viewModel.beginWalkingWithCurrentBaseline(stepAcquireType) }
        }
    }

    private fun handleGoogleFitPermissionResult(activityResult: ActivityResult) {
        // The activity result itself is not inspected; the provider's current permission state
        // decides.
        val granted = viewModel.stepSourceReader.googleFitProvider.hasPermission()
        val stepAcquireType = viewModel.currentType(viewModel.pageData)
        viewModel.trackEvent("permission_result", "type=google_fit,granted=$granted")
        if (!granted) {
            viewModel.reportFailure(stepAcquireType, "google_fit_permission_denied", includeNetworkStatus = true)
            viewModel.uiState.update { it.copy(errorMessage = "授权后才能读取步数") }
            viewModel.refreshPage()
        } else if (!viewModel.permissionRequested && !viewModel.healthConnectRequested) {
            viewModel.requestPermissions(user = true)
        } else {
            viewModel.viewModelScope.launch { viewModel.beginWalkingWithCurrentBaseline(stepAcquireType) }
        }
    }
}
