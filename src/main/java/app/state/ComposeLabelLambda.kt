package app.state

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Index 0 shows [text] as a button label. Index 1 (phone number) and any other index (SMS code)
 * decorate a text field: a placeholder while [text] is empty, followed by [innerTextField].
 */
@Composable
fun ComposeLabelLambda(
    text: String,
    index: Int,
    innerTextField: @Composable () -> Unit = {}
) {
    // Indices other than 0 and 1 fall through to the code-field branch.
    when (index) {
        0 -> {
            Text(text = text)
        }
        1 -> {
            if (text.isEmpty()) {
                Text(text = "输入您的手机号", color = Color(0xFFABAEB7), fontSize = 17.sp)
            }
            // Always called, even with a placeholder shown, so the editable text stays visible and
            // drawn after the placeholder.
            innerTextField()
        }
        else -> {
            if (text.isEmpty()) {
                Text(text = "请输入验证码", color = Color(0xFFABAEB7), fontSize = 17.sp)
            }
            innerTextField()
        }
    }
}
