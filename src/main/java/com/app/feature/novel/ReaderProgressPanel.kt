/*
 * Draws the reading-progress panel, stacked top to bottom. It shows a label with the progress
 * text, then a chapter-title chip that animates in while dragging, then a bubble slider, then a
 * hint row with previous and next chapter pills. Slider drags write the caller-owned
 * sliderPosition and isSeeking states and forward each value to onProgressChange. When the drag
 * ends, onProgressChangeFinished gets the last stored position, and seeking is cleared. Because
 * those states belong to the caller, the chip and hint text follow them on every recomposition.
 */
package com.app.feature.novel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ReaderProgressPanel(
    isCompact: Boolean,
    chapterCount: Int,
    sliderValue: Float,
    sliderPosition: MutableState<Float>,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinished: (Float) -> Unit,
    progressPercent: Int,
    sliderColor: Color,
    readerState: ReaderSettingsState,
    sliderColors: SliderColors,
    progressText: String,
    isSeeking: MutableState<Boolean>,
    chapterTitle: String,
    releaseHint: String,
    onPreviousChapter: () -> Unit,
    onNextChapter: () -> Unit,
) {
    // Every text and slider color below comes from this theme's primary and secondary values.
    val theme = readerState.theme

    Column(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = if (isCompact) 10.dp else 12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "阅读进度",
                    color = theme.secondary,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    text = progressText,
                    color = theme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // The chip appears only during a drag, and only when there are chapters. A book with no
        // chapters therefore never shows a title here.
        AnimatedVisibility(visible = isSeeking.value && chapterCount > 0) {
            Text(
                chapterTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .clip(RoundedCornerShape(13.dp))
                    .background(sliderColor.copy(alpha = 0.13f))
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                color = theme.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Track the dragged position and mark seeking while the slider moves.
        val onSliderChange: (Float) -> Unit = remember(sliderPosition, onProgressChange) {
            { value: Float ->
                sliderPosition.value = value
                // Setting this shows the title chip and swaps the hint text on the next
                // recomposition.
                isSeeking.value = true
                onProgressChange(value)
            }
        }
        // Commit the last dragged position once the drag ends.
        val onSliderChangeFinished: () -> Unit = remember(onProgressChangeFinished, sliderPosition) {
            {
                // onValueChangeFinished receives no value, so the committed position is the last
                // one stored by onSliderChange. Seeking is cleared only after the callback has
                // run.
                onProgressChangeFinished(sliderPosition.value)
                isSeeking.value = false
            }
        }

        // The thumb is drawn from sliderValue, not sliderPosition, so it only moves if the caller
        // feeds the dragged value back in. The bubble shows the caller's progressPercent.
        ReaderBubbleSlider(
            value = sliderValue,
            onValueChange = onSliderChange,
            onValueChangeFinished = onSliderChangeFinished,
            bubbleText = "$progressPercent%",
            startText = "0%",
            endText = "100%",
            enabled = true,
            sliderColor = sliderColor,
            primaryColor = theme.primary,
            secondaryColor = theme.secondary,
            colors = sliderColors,
            modifier = Modifier.fillMaxWidth(),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While dragging a non-empty book, this line replaces releaseHint with a prompt to
            // release into the chosen chapter.
            Text(
                text = if (isSeeking.value && chapterCount > 0) "松手后进入对应章节" else releaseHint,
                modifier = Modifier.weight(1f),
                color = theme.secondary,
                fontSize = 12.sp,
            )
            // The chapter pills call their callbacks directly and never touch the slider or
            // seeking state.
            readerChapterPill("上一章", theme.primary, onPreviousChapter, isCompact = isCompact)
            Spacer(modifier = Modifier.width(8.dp))
            readerChapterPill("下一章", theme.primary, onNextChapter, isCompact = isCompact)
        }
    }
}
