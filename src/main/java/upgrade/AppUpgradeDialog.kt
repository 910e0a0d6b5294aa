package upgrade

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.state.UpdateDialogContent
import download.DownloadStatus

/** The upgrade dialog: a forced update can't be closed by back or a tap outside; [type] 1 shows the download. */
@Composable
fun AppUpgradeDialog(
    latestVersion: String,
    updateDesc: String?,
    forceUpdate: Boolean,
    downloadState: DownloadStatus,
    type: Int,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = { if (!forceUpdate) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = !forceUpdate, dismissOnClickOutside = false),
    ) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            UpdateDialogContent(forceUpdate, latestVersion, updateDesc, type, downloadState, onUpdate, onDismiss)
        }
    }
}
