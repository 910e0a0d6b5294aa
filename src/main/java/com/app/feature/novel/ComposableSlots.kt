package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The novel screens' fixed slot contents, shared by every screen that shows them. */
object ComposableSlots {
    /** The exit sheet's "exit reading" button label. */
    val readerExitButtonLabel: @Composable RowScope.() -> Unit = { ExitReadLabel() }

    /** The loading row of a list that is still loading. */
    val loadingItem: @Composable LazyItemScope.() -> Unit = { with(LoadingRowItem) { Content() } }
}
