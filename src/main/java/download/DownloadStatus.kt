package download

import java.io.File

/** The upgrade package's download, as the upgrade dialog shows it. */
sealed class DownloadStatus {
    data object Idle : DownloadStatus()
    /** The package is saved in [file] and was handed to the installer. */
    data class Completed(val file: File) : DownloadStatus()
}

/** [progress] in percent, 0 to 100. */
data class Downloading(val progress: Int) : DownloadStatus()

data class DownloadFailed(val message: String) : DownloadStatus()
