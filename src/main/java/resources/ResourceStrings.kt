package resources

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.feature.sleep.CtaVisualState
import com.zq.zqbao.feature.sleep.SleepViewModel

/**
 * Route sleep: the sleep page from SleepViewModel. The button starts a sleep record or claims its
 * coins; the popup after a claim offers the doubling video (and tells why it failed); once the server
 * credits the bonus (SleepSocketListener) the unlock dialog shows it; the income records follow.
 */
object ResourceStrings {
    private val night = Color(0xFF1B1F3B)
    private val gold = Color(0xFFFFD36B)

    @Composable @JvmStatic
    fun Content(onBack: () -> Any?, root: SleepViewModel? = null) {
        val vm = root ?: hiltViewModel<SleepViewModel>()
        val state by vm.uiState.collectAsState()
        val activity = LocalContext.current as? Activity
        LaunchedEffect(vm) { vm.load() }
        val page = state.sleepPageUiState
        Column(Modifier.fillMaxSize().background(night).verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回", color = Color.White) }
                Text("睡觉赚钱", Modifier.weight(1f), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            page.elapsedText?.let { Text(it, color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.W600) }
            page.rewardAmount?.let { Text((page.rewardLabel ?: "") + it, color = gold, fontSize = 16.sp) }
            page.hintText?.let { Text(it, Modifier.padding(8.dp), color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp) }
            state.error?.let { Text(it, Modifier.padding(8.dp), color = Color(0xFFFF8A80), fontSize = 13.sp) }
            Button(
                { if (page.ctaVisualState == CtaVisualState.Start) vm.startSleep() else vm.claim() },
                Modifier.padding(24.dp).fillMaxWidth(),
                enabled = page.ctaEnabled && !state.isLoading && page.ctaVisualState != CtaVisualState.Loading,
            ) { Text(page.ctaText) }
            if (state.records.isNotEmpty()) Text("收益记录", Modifier.fillMaxWidth().padding(16.dp, 8.dp), color = Color.White, fontWeight = FontWeight.W600)
            state.records.forEach { r ->
                Row(Modifier.fillMaxWidth().padding(16.dp, 6.dp)) {
                    Text(r.dateText, Modifier.weight(1f), color = Color.White)
                    Text(r.durationText, Modifier.weight(1f), color = Color.White.copy(alpha = 0.7f))
                    Text(r.amount, color = gold)
                }
            }
        }
        state.rewardPopup?.let { popup ->
            AlertDialog(
                onDismissRequest = vm::dismissRewardPopup,
                title = { Text(popup.amountText) },
                text = state.unlockDialogError?.let { { Text(it) } },
                confirmButton = { TextButton({ activity?.let(vm::doubleWithAd) }, enabled = !state.isUnlockDialogProcessing) { Text(popup.primaryText) } },
                dismissButton = { TextButton(vm::dismissRewardPopup) { Text(popup.dismissText) } },
            )
        }
        if (state.showUnlockDialog) AlertDialog(
            onDismissRequest = vm::dismissRewardPopup,
            title = { Text("翻倍成功") },
            text = { Text("+${state.doubledCoin}金币") },
            confirmButton = { TextButton(vm::dismissRewardPopup) { Text("知道了") } },
        )
    }
}
