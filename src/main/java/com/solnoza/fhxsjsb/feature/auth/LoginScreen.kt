// PLACEHOLDER: wt-splash writes this class
package com.solnoza.fhxsjsb.feature.auth

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onNavigateToRegister: (String, String) -> Unit,
    onLoginSuccess: () -> Any?,
    onSkip: () -> Unit,
    navController: NavHostController?,
) {
}
