/*
 * Renders the update dialog body as one padded column: a title that marks forced updates, the
 * latest version, release notes only when non-blank, then download feedback, a full-width update
 * button and, for optional updates only, a cancel button. The caller owns all state and passes it
 * in, and clicks go back through onUpdateClick and onCancelClick. Progress or failure text appears
 * only while updateState equals 1, and the same downloadStatus also picks the button label and
 * disables the button during a download.
 */
package app.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import download.DownloadFailed
import download.DownloadStatus
import download.Downloading

/**
 * Body of the update dialog: title, latest version, optional release notes,
 * download progress or error while updating, and the action buttons.
 */
@Composable
fun UpdateDialogContent(
    forceUpdate: Boolean,
    latestVersion: String,
    updateContent: String?,
    updateState: Int,
    downloadStatus: DownloadStatus,
    onUpdateClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The forced-update title goes with hiding the cancel button further down.
    val updateTitle = if (forceUpdate) "发现新版本（必须更新）" else "发现新版本"
    
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = updateTitle,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        
        Spacer(Modifier.height(8.dp))
        
        Text(
            text = "最新版本：" + latestVersion,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        
        // isNullOrBlank smart-casts updateContent to non-null inside this block, so it can be
        // passed straight to Text below; whitespace-only notes show nothing, not even the heading.
        if (!updateContent.isNullOrBlank()) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = "更新内容",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(Modifier.height(4.dp))
            // The notes get their own vertical scroll state, so long release notes can be scrolled
            // inside this column.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 4.dp)
            ) {
                Text(
                    text = updateContent,
                    color = MaterialTheme.colorScheme.onSurface,
                    lineHeight = 22.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        
        // When updateState is anything other than 1, no download feedback is shown, even for
        // Downloading or DownloadFailed; any other status type renders nothing.
        if (updateState == 1) {
            when (downloadStatus) {
                is Downloading -> {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = "下载中 " + downloadStatus.progress + "%",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(Modifier.height(6.dp))
                    // progress is treated as a percent and scaled to the indicator's 0..1
                    // fraction, e.g. 45 becomes 0.45f.
                    LinearProgressIndicator(
                        progress = { downloadStatus.progress / 100f },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                is DownloadFailed -> {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "下载失败：" + downloadStatus.message + "，点击重试",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                else -> {}
            }
        }
        
        // isDownloading ignores updateState, so any Downloading status disables the button, while
        // the label below also needs updateState 1; e.g. updateState 0 with Downloading shows
        // "立即更新" on a disabled button.
        val isDownloading = downloadStatus is Downloading
        val updateButtonText = when {
            updateState == 1 && isDownloading -> "下载中..."
            updateState == 1 && downloadStatus is DownloadFailed -> "重试下载"
            else -> "立即更新"
        }
        
        Spacer(Modifier.height(20.dp))
        
        // A retry after DownloadFailed goes through the same onUpdateClick, and the button stays
        // enabled in that state.
        Button(
            onClick = onUpdateClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isDownloading
        ) {
            Text(updateButtonText)
        }
        
        if (!forceUpdate) {
            Spacer(Modifier.height(8.dp))
            OutlinedButton(
                onClick = onCancelClick,
                modifier = Modifier.fillMaxWidth(),
                content = { Text("取消") }
            )
        }
    }
}
