package com.app.feature.novel

/** A one-off event the novel screens act on once: a toast, a chapter's coin reward. */
sealed interface NovelUiEvent
