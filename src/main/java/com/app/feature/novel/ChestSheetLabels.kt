package com.app.feature.novel

import java.util.Locale

/** A chest sheet's task id as an event source: trimmed, lower case, runs of other characters as one '_'; "default" when none is left. */
fun normalizeChestTaskId(taskId: String): String =
    taskId.trim().lowercase(Locale.ROOT).replace(Regex("[^a-z0-9_]+"), "_").trim('_').ifEmpty { "default" }

/** A chest's claim status ("waiting", "claimable", "claimed") as the event log names it. */
fun localizeClaimStatus(status: String): String = NovelViewModel.translateValue(status)
