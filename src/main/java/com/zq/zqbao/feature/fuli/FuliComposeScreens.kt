package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.FuliTaskItem

/** The earn tab's task-row buttons and coin labels. */
object FuliComposeScreens {
    /** The task's main button: claim (status 1), go and do it (0), or done (2, no click). */
    @JvmStatic
    @Composable
    fun taskActionButton(task: FuliTaskItem, onClick: (FuliTaskItem) -> Unit) {
        val label = when (task.status) { 1 -> "领取"; 2 -> "已完成"; else -> "去完成" }
        pill(label, if (task.status == 2) fuliMuted else fuliAccent, { onClick(task) }.takeIf { task.status != 2 })
    }

    /** The task's progress against its target ("3/10"), or done once finished. */
    @JvmStatic
    @Composable
    fun taskStatusButton(task: FuliTaskItem, onClick: (FuliTaskItem) -> Unit) {
        val label = if (task.status == 2) "已完成" else "${task.progress}/${task.target}"
        pill(label, fuliMuted) { onClick(task) }
    }

    /** The "how to" button of a task that carries a tip. */
    @JvmStatic
    @Composable
    fun taskGuideButton(task: FuliTaskItem, onClick: (FuliTaskItem) -> Unit) {
        if (task.tipText.isNotBlank()) pill("?", fuliMuted) { onClick(task) }
    }

    /** A coin amount as a label: "+100". */
    @JvmStatic
    @Composable
    fun valueLabel(value: Int) {
        Text("+$value", color = fuliAccent, fontSize = 14.sp, fontWeight = FontWeight.W600)
    }

    /** A count in a small round badge. */
    @JvmStatic
    @Composable
    fun valueBadge(value: Int) {
        Box(Modifier.size(18.dp).clip(CircleShape).background(fuliAccent), contentAlignment = Alignment.Center) {
            Text(if (value > 99) "99+" else value.toString(), color = Color.White, fontSize = 10.sp)
        }
    }

    @Composable
    private fun pill(label: String, color: Color, onClick: (() -> Unit)?) {
        val base = Modifier.clip(RoundedCornerShape(14.dp)).background(color)
        Text(label, color = Color.White, fontSize = 13.sp,
            modifier = (if (onClick != null) base.clickable(onClick = onClick) else base).padding(horizontal = 12.dp, vertical = 5.dp))
    }
}
