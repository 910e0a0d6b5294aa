package com.solnoza.fhxsjsb.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.solnoza.app.feature.auth.AgreementLinkClickHandler
import com.solnoza.app.feature.auth.AuthStateEffect
import com.solnoza.app.feature.auth.SendStatusJob
import kotlinx.coroutines.launch

/**
 * The `login` route: phone and SMS code (with the resend countdown), the agreement checkbox with its
 * links and WeChat login, over [AuthViewModel]. Errors the ViewModel reports are toasted ([AuthStateEffect]).
 */
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onNavigateToRegister: (String, String) -> Unit,
    onLoginSuccess: () -> Any?, // Any?: the nav graph passes the raw Java Function0 WidgetActionCallback
    onSkip: () -> Unit,
    navController: NavHostController? = null,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val loginStateValue = viewModel.loginState.collectAsState()
    val loginState by loginStateValue
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var agreed by remember { mutableStateOf(false) }

    LaunchedEffect(viewModel) {
        // Reports the login page's opening (1002) once per entry.
        @Suppress("UNCHECKED_CAST")
        (SendStatusJob(viewModel, null) as Function2<Any?, Any?, Any?>).invoke(this, null)
    }
    LaunchedEffect(loginState) {
        @Suppress("UNCHECKED_CAST")
        (AuthStateEffect(viewModel, { onLoginSuccess(); onSkip() }, context, loginStateValue, null) as Function2<Any?, Any?, Any?>)
            .invoke(this, null)
    }
    val agreement = remember(viewModel) {
        buildAnnotatedString {
            append("我已阅读并同意")
            pushStringAnnotation("terms", viewModel.userAgreementUrl())
            withStyle(SpanStyle(color = Color(0xFF3A7BFF))) { append("《用户协议》") }
            pop()
            pushStringAnnotation("privacy", viewModel.privacyPolicyUrl())
            withStyle(SpanStyle(color = Color(0xFF3A7BFF))) { append("《隐私政策》") }
            pop()
        }
    }
    val onAgreementClick = remember(agreement) { AgreementLinkClickHandler(agreement, viewModel, onNavigateToRegister, 0) }

    val codeLabel = when {
        uiState.countdown > 0 -> "${uiState.countdown}s"
        uiState.codeSent -> "重新发送"
        else -> "获取验证码"
    }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text("返回") }
            TextButton(onClick = onSkip) { Text("跳过") }
        }
        Text("手机号登录")
        OutlinedTextField(
            value = phone,
            onValueChange = { phone = it.filter(Char::isDigit).take(11) },
            label = { Text("手机号") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier.fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = code,
                onValueChange = { code = it.filter(Char::isDigit).take(6) },
                label = { Text("验证码") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.weight(1f),
            )
            LoginContent(codeLabel) {
                if (uiState.countdown > 0 || uiState.isSending) return@LoginContent
                val error = AuthViewModel.checkPhone(phone.trim())
                if (error != null) viewModel.showError(error) else scope.launch { viewModel.sendCode(phone.trim()) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = agreed, onCheckedChange = { agreed = it })
            // A link opens its page (title, url) through onNavigateToRegister, the webview route.
            @Suppress("DEPRECATION")
            ClickableText(agreement, onClick = { onAgreementClick.invoke(it) })
        }
        Button(
            onClick = { viewModel.login(phone, code, agreed) },
            enabled = loginState != LoginState.Loading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (loginState == LoginState.Loading) "登录中…" else "登录") }
        OutlinedButton(
            onClick = {
                if (!agreed) viewModel.showError("请先阅读并同意用户协议和隐私政策")
                else scope.launch { viewModel.requestWechatAuth() }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("微信登录") }
    }
}

/** The send-code button: shows [codeLabel] (the countdown while it runs) and hands it to [onSendCode]. */
@Composable
fun LoginContent(codeLabel: String, onSendCode: (String) -> Unit) {
    TextButton(onClick = { onSendCode(codeLabel) }) { Text(codeLabel) }
}
