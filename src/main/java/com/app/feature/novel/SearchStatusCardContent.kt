/*
 * Composable content for a search status card: centered text, optionally preceded by a small
 * spinner, in a full-width row at least 76 dp tall.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SearchStatusCardContent(
    showProgress: Boolean,
    text: String
) {
    // The minimum height keeps the card the same size whether or not the spinner shows, as long as
    // the text fits on one line.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 76.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = NovelColors.accent,
                strokeWidth = 2.dp
            )
            // The gap exists only with the spinner, so text-only cards stay exactly centered.
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = text, color = NovelColors.secondaryText, fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}
