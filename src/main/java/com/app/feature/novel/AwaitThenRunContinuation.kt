package com.app.feature.novel

import action.ThemeClickAction

private suspend fun AwaitThenRunContinuation(
    source: k5.s0_2,
    onComplete: ThemeClickAction
) {
    // onComplete runs only after j() returns. If j() throws, onComplete is skipped.
    source.j()
    onComplete()
}
