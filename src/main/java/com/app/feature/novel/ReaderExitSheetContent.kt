/*
 * Lays out the sheet shown when leaving the reader: a down arrow, a headline whose wording depends
 * on whether the book is already in the bookshelf, a line naming the book, and two full-width
 * rounded buttons. The first button calls onAddToBookshelf and is disabled, with a grey container,
 * once the book is in the bookshelf. The second calls onExit in both states. Content is a
 * ColumnScope extension, so it must be called inside a column scope such as a sheet body.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ReaderExitSheetContent(
    val inBookshelf: Boolean,
    val book: BookItem,
    val onAddToBookshelf: () -> Unit,
    val onExit: () -> Unit
)  {

    @Composable
    fun ColumnScope.Content() {
        val sheetTextPrimary = NovelColors.textPrimary
        val sheetTextSecondary = NovelColors.textSecondary
        // The bottom padding adds the navigation bar inset to 22dp so the buttons stay above the
        // system bar. For example, a 24dp bar gives 46dp.
        val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp).padding(bottom = 22.dp + navigationBarPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(imageVector = Icons.Outlined.KeyboardArrowDown, contentDescription = null, tint = sheetTextPrimary)
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = if (inBookshelf) "已加入书架，方便下次阅读" else "加入书架，方便下次阅读",
                color = sheetTextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The book title is passed through d_2.l before it is placed in the sentence.
            Text(
                text = "近期已有多人将${com.bumptech.glide.d_2.l(book.title)}加入书架",
                color = sheetTextSecondary,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // enabled follows !inBookshelf, so once the book is shelved the button ignores clicks
            // and shows disabledContainerColor.
            Button(
                onClick = onAddToBookshelf,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !inBookshelf,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFD463), disabledContainerColor = Color(0xFFE7E7E7))
            ) {
                // The label gets the same inBookshelf flag that controls the button's enabled
                // state.
                with(AddToShelfButtonLabel(inBookshelf)) { Label() }
            }
            Spacer(modifier = Modifier.height(14.dp))
            // The exit button sets no enabled argument, so it stays clickable whether or not the
            // book is shelved.
            Button(
                onClick = onExit,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF1F1F1)),
                content = ComposableSlots.readerExitButtonLabel
            )
        }
    }
}
