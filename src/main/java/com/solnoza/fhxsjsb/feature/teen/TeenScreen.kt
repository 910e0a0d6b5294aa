package com.solnoza.fhxsjsb.feature.teen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/** The `teen_mode` route: teen mode's state with the guardian password field and the on/off action. */
object TeenScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Unit, callbacks: TeenModeViewModel? = null) {
        val viewModel = callbacks ?: hiltViewModel<TeenModeViewModel>()
        val state by viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            TextButton(onClick = onBack) { Text("返回") }
            TeenTitle("青少年模式")
            OutlinedTextField(
                value = state.password,
                onValueChange = viewModel::onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("监护人密码") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            TeenScreenContent(viewModel::toggle, state)
        }
    }

    /** The status line, the daily limit and the one action: turn on, or off with the password. */
    @Composable @JvmStatic
    fun TeenScreenContent(onAction: () -> Unit, s: TeenScreenState) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(if (s.enabled) "青少年模式已开启" else "青少年模式未开启")
            if (s.limitMinutes > 0) Text("每日使用时长上限 ${s.limitMinutes} 分钟")
            s.message?.let { Text(it) }
            Button(onClick = onAction, enabled = !s.loading && s.password.isNotEmpty()) {
                Text(if (s.enabled) "关闭青少年模式" else "开启青少年模式")
            }
        }
    }

    @Composable @JvmStatic
    fun TeenTitle(text: String) {
        Text(text, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
