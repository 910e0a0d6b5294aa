package com.zq.zqbao.feature.wechatgroup

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.SwitchLambda
import coil3.compose.AsyncImage

/** The `wechat_group` dialog: the group's name and QR image, saved by SaveGroupImageTask. */
object WechatGroupComposables {
    @Composable @JvmStatic
    fun WechatGroupScreen(onDismiss: () -> Unit, state: WechatGroupState?) {
        val viewModel = state ?: hiltViewModel<WechatGroupState>()
        val ui by viewModel.uiState.collectAsState()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val pendingImage = remember { mutableStateOf<String?>(null) }
        // The storage permission's result saves the pending image (SwitchLambda's last kind).
        val onPermission = remember(context, scope) { SwitchLambda(25, scope, context, pendingImage) }
        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onPermission(it) }
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(ui.title)
            when {
                ui.loading -> Text("加载中…")
                ui.error != null -> TextButton(onClick = viewModel::load) { Text(ui.error ?: "") }
                else -> {
                    AsyncImage(ui.imageUrl, ui.title, Modifier.size(200.dp))
                    TextButton(onClick = {
                        pendingImage.value = ui.imageUrl
                        // Only before Android 10 does a gallery write need the storage permission.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) permission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE) else onPermission(true)
                    }) { Text("保存图片") }
                }
            }
            TextButton(onClick = onDismiss) { Text("关闭") }
        }
    }
}
