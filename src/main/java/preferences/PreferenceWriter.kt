package preferences

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.feature.walker.WalkerScreen
import com.zq.zqbao.feature.walker.WalkerViewModel

/**
 * Route walker: the walker page ([WalkerScreen]: permission and step source, today's walk, the
 * exchange for coins and its bonus video, income records, rules); [onGoRights] is the rights link.
 */
object PreferenceWriter {
    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, onGoRights: () -> Any?, viewModel: WalkerViewModel? = null) {
        WalkerScreen(onClose = { onBack() }, onNavigate = { onGoRights() }, viewModel = viewModel ?: hiltViewModel<WalkerViewModel>())
    }
}
