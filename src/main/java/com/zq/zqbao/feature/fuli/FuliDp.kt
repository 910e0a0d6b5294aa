package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The earn page's sizes are drawn for a 375 dp wide screen; [value] scales with the screen's width. */
@Composable
fun fuliDp(value: Int): Dp = (value * LocalConfiguration.current.screenWidthDp / 375f).dp
