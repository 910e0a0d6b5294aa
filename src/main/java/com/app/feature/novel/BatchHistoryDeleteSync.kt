/*
 * Sends the remote ids to repository.batchRemoveHistory inside runCatching, so a thrown failure
 * never reaches the caller; localBookIds appears only in the success message.
 */
package com.app.feature.novel

/**
 * 把已在本地删除的阅读历史批量同步到后端，失败时只生成提示信息
 */
internal suspend fun BatchHistoryDeleteSync(
    viewModel: NovelViewModel,
    remoteBookIds: List<Long>,
    localBookIds: Set<Long>,
) {
    runCatching {
        viewModel.repository.batchRemoveHistory(remoteBookIds)
    }
        .onSuccess {
            "浏览历史批量删除后端同步成功: localBookIds=$localBookIds, remoteBookIds=$remoteBookIds"
        }
        .onFailure {
            "远程批量删除阅读历史失败，本地已删除: ${it.message}"
        }
}
