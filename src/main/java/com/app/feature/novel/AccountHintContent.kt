/*
 * Draws a full-width column, padded 18 dp with 14 dp between rows, holding two fixed mineRow
 * entries. One shows the reading account as guest reading. The other says brightness, font and
 * page-turn mode are set inside the reader.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AccountHintContent() {
    Column(modifier = Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(14.dp), horizontalAlignment = Alignment.Start) { mineRow(Icons.Outlined.Person, "阅读账号", "游客阅读中"); mineRow(Icons.Outlined.WbSunny, "阅读偏好", "亮度、字体、翻页方式在阅读器内设置") }
}
