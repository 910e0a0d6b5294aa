package checkin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import ad.callback.PrivacyPolicyAction
import com.solnoza.fhxsjsb.MainActivity
import theme.ThemeViewModel

/** Route theme_settings: the text size levels, the chosen one marked; [dialog] is drawn below when given. */
object CheckInScreen {
    private val levels = listOf("标准", "大", "特大")

    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, source: ThemeViewModel? = null, dialog: (@Composable () -> Unit)? = null) {
        val activity = LocalContext.current as MainActivity
        val vm = source ?: viewModel { PrivacyPolicyAction(activity, 0).invoke() as ThemeViewModel }
        val level by vm.textLevel.collectAsState()
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回") }
                Text("主题设置", fontSize = 18.sp)
            }
            levels.forEachIndexed { index, name ->
                Row(Modifier.fillMaxWidth().clickable { vm.selectTextLevel(index) }.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(level == index, { vm.selectTextLevel(index) })
                    Text(name)
                }
            }
            dialog?.invoke()
        }
    }
}
