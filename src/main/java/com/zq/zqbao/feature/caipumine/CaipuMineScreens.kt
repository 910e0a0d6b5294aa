package com.zq.zqbao.feature.caipumine

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The mine tab's sub-pages (about us, agreement and policy pages, settings). */
object CaipuMineScreens {
    /** A sub-page's title row: [title] centred, back on the left running [onClick]. */
    @Composable @JvmStatic
    fun MineTitleBar(title: String, onClick: () -> Unit) {
        Box(Modifier.fillMaxWidth().statusBarsPadding().height(48.dp)) {
            Text("‹", fontSize = 26.sp, color = Color(0xFF1F2329),
                modifier = Modifier.align(Alignment.CenterStart).clickable(onClick = onClick).padding(horizontal = 16.dp))
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.W600, color = Color(0xFF1F2329), modifier = Modifier.align(Alignment.Center))
        }
    }
}
