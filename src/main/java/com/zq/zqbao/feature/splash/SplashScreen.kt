// PLACEHOLDER: wt-splash writes this class
package com.zq.zqbao.feature.splash

import androidx.compose.runtime.Composable
import android.app.Activity

@Composable
fun SplashScreen(activity: Activity, onFinished: () -> Unit) {
}
