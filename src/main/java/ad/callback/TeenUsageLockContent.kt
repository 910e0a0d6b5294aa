/*
 * Draws the usage-limit lock screen: a message with the daily limit and the time used, a masked
 * guardian-password field, and a tappable "forgot password" link. The password state is owned by
 * the caller, who passes in the current value and receives each edit through onPasswordChange.
 */
package ad.callback

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TeenUsageLockContent(
    limitMinutes: Int,
    usedSeconds: Int,
    password: String,
    onPasswordChange: (String) -> Unit,
    appContext: Context,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Integer division rounds down, so 179 seconds shows as 2 minutes.
        val usedInt = usedSeconds / 60
        Text("今日使用时长已达到 ${limitMinutes} 分钟（当前约 $usedInt 分钟），请输入监护人密码继续使用。")
        // Only the caller's password value is displayed, so the text changes only when the caller
        // stores the new value.
        OutlinedTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            label = { Text("监护人密码") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        // This interaction source is kept across recompositions and is used only by the link's
        // clickable.
        val interaction = remember { MutableInteractionSource() }
        run {
            // Keyed on appContext, so the handler is built again only when a different context is
            // passed.
            val onForgot = remember(appContext) { WidgetActionCallback(appContext, 0) }
            Text(
                text = "忘记密码？联系客服",
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 8.dp)
                    .clickable(
                        interactionSource = interaction,
                        indication = null,
                        onClick = { onForgot() },
                    ),
                style = TextStyle(
                    color = Color(0xFFE95A3C),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
        }
    }
}
