package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Footer below the rows of [pageData]: a spinner while the next page loads, the error when it failed. */
class FuliFooterContent(private val pageData: FuliPageData) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        if (pageData.items.isEmpty()) return
        val error = pageData.error
        Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) {
            when {
                pageData.isLoading -> CircularProgressIndicator()
                error != null -> Text(error, color = fuliMuted, fontSize = 12.sp)
            }
        }
    }
}
