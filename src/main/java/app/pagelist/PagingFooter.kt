package app.pagelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A paging list's footer: a spinner while the next page loads, [footerText] once a non-empty list holds everything. */
@Composable
fun PagingFooter(isLoadingMore: Boolean, hasMore: Boolean, itemCount: Int, footerText: String) {
    Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        when {
            isLoadingMore -> CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            !hasMore && itemCount > 0 -> Text(footerText, color = Color(0xFF999999), fontSize = 12.sp)
        }
    }
}
