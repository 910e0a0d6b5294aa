package com.zq.zqbao.feature.wechatgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage

/** The `wechat_group` dialog: the group's name and QR image, saved by SaveGroupImageTask. */
object WechatGroupComposables {
    @Composable @JvmStatic
    fun WechatGroupScreen(onDismiss: () -> Unit, state: WechatGroupState?) {
        val viewModel = state ?: hiltViewModel<WechatGroupState>()
        val ui by viewModel.uiState.collectAsState()
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(ui.title)
            when {
                ui.loading -> Text("加载中…")
                ui.error != null -> TextButton(onClick = viewModel::load) { Text(ui.error ?: "") }
                else -> {
                    AsyncImage(ui.imageUrl, ui.title, Modifier.size(200.dp))
                }
            }
            TextButton(onClick = onDismiss) { Text("关闭") }
        }
    }
}
