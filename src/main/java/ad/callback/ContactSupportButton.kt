/*
 * Places the dialog's two actions in a full-width column centred horizontally: a text button that
 * calls onConfirm, and below it a styled text that calls onContactClick. The link gets its click
 * handling from a clickable modifier rather than a button, so it has no container or ripple.
 */
package ad.callback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Button column of the account-disabled dialog: a confirm button and a contact-support link.
@Composable
fun ContactSupportButton(onConfirm: () -> Unit, onContactClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label sits in a Row that fills the width given to the button's content and centres
        // its children, so the label stays centred in that space.
        TextButton(onClick = onConfirm) {
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Text("确定")
            }
        }
        // 联系客服:无背景、无边框,仅下划线文字
        val contactInteraction = remember { MutableInteractionSource() }
        // With indication = null, a tap shows no press feedback. The interaction source is
        // remembered so the same instance is kept across recompositions, and the 2 dp top padding
        // separates the link from the button.
        Text(
            text = "联系客服",
            modifier = Modifier
                .padding(top = 2.dp)
                .clickable(
                    interactionSource = contactInteraction,
                    indication = null,
                    onClick = { onContactClick() }
                ),
            style = TextStyle(
                color = Color(0xFF2E77FF),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
