package com.zq.zqbao.feature.sleep

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The sleep page's panels: the income entry panel and the reward popup, sized by [SleepDesignMetrics]. */
object SleepPanelComposables {
    /** Compose stability marker the generated code reads. */
    @JvmField val flag: Int = 0

    /** The income records panel entry; [onClick] opens the records. */
    @JvmStatic
    @Composable
    fun SleepPanel(metrics: SleepDesignMetrics, onClick: () -> Unit) {
        Text(
            "收益记录",
            Modifier.background(Color(0x33FFFFFF), RoundedCornerShape(metrics.toDp(14).dp)).clickable(onClick = onClick)
                .padding(horizontal = metrics.toDp(12).dp, vertical = metrics.toDp(6).dp),
            color = Color.White,
        )
    }

    /** The claim's reward popup: the coins, double them with a video ([onRewardVideo]) or take them as they are ([onDismiss]). */
    @JvmStatic
    @Composable
    fun SleepPanel(popup: SleepRewardPopupUiState, metrics: SleepDesignMetrics, onRewardVideo: () -> Any?, onDismiss: () -> Unit) {
        Column(
            Modifier.fillMaxWidth().padding(metrics.toDp(24).dp).background(Color.White, RoundedCornerShape(metrics.toDp(16).dp))
                .padding(metrics.toDp(20).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(metrics.toDp(12).dp),
        ) {
            Text(popup.amountText, fontWeight = FontWeight.Bold, color = Color(0xFFFF7A00))
            Text(
                popup.primaryText,
                Modifier.fillMaxWidth().background(Color(0xFFFF7A00), RoundedCornerShape(metrics.toDp(22).dp))
                    .clickable { onRewardVideo() }.padding(metrics.toDp(12).dp),
                color = Color.White,
            )
            Text(popup.dismissText, Modifier.clickable(onClick = onDismiss), color = Color(0xFF8A8FA3))
        }
    }
}
