package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zq.zqbao.feature.caipumine.AgreementClickAction
import com.zq.zqbao.feature.caipumine.PolicyLoadCoroutine
import com.zq.zqbao.feature.caipumine.PrefsStateViewModel
import config.AppInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Content of `caipu_about_us`: the app's name and version, with back; at the bottom the user
 * agreement and privacy policy links (their web pages) and the ICP filing number.
 */
class AboutUsRouteContent(@JvmField val controller: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onBack = remember(controller) { AnswerCoinRewardOverlayContent(controller, 24) }
        val context = LocalContext.current
        val appName = remember(context) { context.applicationInfo.loadLabel(context.packageManager).toString() }
        val page: PrefsStateViewModel = hiltViewModel()
        LaunchedEffect(page, block = PolicyLoadCoroutine(page, null) as suspend CoroutineScope.() -> Unit)
        val onOpen = remember(controller) { NavResultLambda(controller, 5) }
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回") }
                Text("关于我们", fontSize = 18.sp)
            }
            Text(appName, Modifier.padding(top = 48.dp), fontSize = 22.sp)
            Text("版本 " + AppInfo.VERSION_NAME, Modifier.padding(8.dp), fontSize = 14.sp)
            Spacer(Modifier.weight(1f))
            Row {
                TextButton({ AgreementClickAction(onOpen, page, 1).invoke() }) { Text("用户协议") }
                TextButton({ AgreementClickAction(onOpen, page, 0).invoke() }) { Text("隐私政策") }
            }
            page.cachedValue.collectAsState().value?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(bottom = 24.dp), fontSize = 12.sp, color = Color(0xFF999999))
            }
        }
    }
}
