package com.zq.zqbao.feature.splash

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import java.lang.ref.WeakReference

/**
 * The `splash` route: the 4 s progress bar while [SplashViewModel.doInit] tracks the guest,
 * loads the config and placements and shows the launch ad over [activity] (unless review mode
 * hides it); on [SplashUiState.NavigateToMain] (or the ad's [SplashUiState.Fallback]) it goes to
 * `main`, taking `splash` off the stack.
 */
@Composable
fun SplashScreen(
    activity: Activity?,
    navController: NavHostController,
    viewModel: SplashViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val progress by viewModel.progress.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.activityRef = activity?.let { WeakReference(it) }
        viewModel.doInit()
    }
    LaunchedEffect(uiState) {
        if (uiState is SplashUiState.NavigateToMain || uiState is SplashUiState.Fallback) {
            navController.navigate("main") {
                popUpTo("splash") { inclusive = true }
                launchSingleTop = true
            }
        }
    }
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
        Text("${(progress * 100).toInt()}%", Modifier.padding(top = 8.dp))
    }
}
