package com.solnoza.fhxsjsb.feature.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The exit confirm dialog's body: leave the app, or stay. */
@Composable
fun ExitConfirmContent(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("确定要退出吗？", fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            TextButton(onClick = onDismiss) { Text("再看看", color = Color(0xFF666666)) }
            TextButton(onClick = onConfirm) { Text("退出", color = Color(0xFFE8C339)) }
        }
    }
}
