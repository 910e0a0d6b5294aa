package com.app.feature.novel

import action.ThemeClickAction

private suspend fun AwaitThenRunContinuation(
    source: kotlinx.coroutines.Job,
    onComplete: ThemeClickAction
) {
    // onComplete runs only after join() returns. If join() throws, onComplete is skipped.
    source.join()
    onComplete()
}
