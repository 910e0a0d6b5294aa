/*
 * Supplies fixed content for a lazy list item that draws a full-width white strip 4dp tall, shared
 * as one lambda wherever the item is used.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SpacerItemLambda {
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(4.dp).background(Color.White))
    }
}
