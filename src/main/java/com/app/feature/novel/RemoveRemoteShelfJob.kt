package com.app.feature.novel

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

class RemoveRemoteShelfJob(
    private val viewModel: NovelViewModel,
    private val bookId: Long,
    private val localBookId: String,
    private val remoteBookId: Long?
) {

    suspend operator fun invoke() {
        // Any throwable from the remote call other than cancellation is caught and not rethrown, so
        // callers never see the failure.
        val result = runCatching {
            viewModel.repository.removeFromBookshelf(bookId = bookId)
        }
        result.onSuccess {
            "书架页移出书架后端同步成功: localBookId=$localBookId, remoteBookId=$remoteBookId"
        }
        result.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            Log.w("RemoveRemoteShelfJob", "远程移出书架失败，本地已移除: ${throwable.message}", throwable)
        }
    }
}
