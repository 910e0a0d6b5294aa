package com.zq.zqbao.feature.question

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.feature.fuli.WelfareListScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The quiz page and its entry card. */
object QuestionScreen {

    /**
     * The nav graph's entry (route "question"). The wrong book is a dialog of this page; the graph's
     * page opener ([onWrongBook], kind 27) is what the balance opens: the member withdraw page.
     */
    @Composable
    fun Content(
        wrong: (() -> Unit)?,
        onBack: () -> Unit,
        onWrongBook: () -> Unit,
        onExplain: (() -> Unit)?,
        viewModel: QuestionViewModel = hiltViewModel(),
    ) {
        var wrongBook by remember { mutableStateOf(false) }
        QuestionScreen(viewModel, onBack, wrong ?: { wrongBook = true }, onExplain ?: onWrongBook)
        if (wrongBook) WrongBookDialog(hiltViewModel()) { wrongBook = false }
    }

    /** A card that opens the quiz. */
    @JvmStatic
    @Composable
    fun QuestionContent(onView: () -> Unit, modifier: Modifier) {
        Row(
            modifier.fillMaxWidth().background(Color(0xFFFFF4E5), RoundedCornerShape(12.dp)).clickable(onClick = onView).padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text("答题赚金币", fontWeight = FontWeight.Bold)
            Text("去答题", color = Color(0xFFFF7A00))
        }
    }

    @JvmStatic
    @Composable
    fun QuestionScreen(viewModel: QuestionViewModel, onBack: () -> Unit, onWrongBook: () -> Unit, onWithdraw: () -> Unit) {
        val activity = LocalContext.current as? Activity
        val question by viewModel._currentQuestion.collectAsState()
        val answer by viewModel._answerState.collectAsState()
        val user by viewModel._userState.collectAsState()
        val error by viewModel._errorState.collectAsState()
        val loading by viewModel._loadingState.collectAsState()
        val showRealName by viewModel._showRealNameDialog.collectAsState()
        val coinReward by viewModel.coinReward.collectAsState()
        val adLoading by viewModel.rewardAdLoading.collectAsState()
        val records by viewModel.items.collectAsState()
        val moreRecords by viewModel.hasMore.collectAsState()
        DisposableEffect(viewModel, activity) {
            viewModel.start(activity)
            onDispose { viewModel.activity = null }
        }
        LaunchedEffect(viewModel) { viewModel.loadWithdrawRecords(true) }
        Box(Modifier.fillMaxSize().background(Color(0xFFF3F6FF))) {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = {
                        viewModel.track("back_click", "source=question")
                        onBack()
                    }) { Text("返回") }
                    Text("金币 ${(user?.coins ?: 0.0).toLong()}", Modifier.clickable {
                        viewModel.reporter.report(2005, null)
                        viewModel.track("member_withdraw_open", "source=question_top_balance")
                        onWithdraw()
                    })
                    TextButton(onClick = onWrongBook) { Text("错题本") }
                }
                Text("今日已答 ${viewModel.currentCount ?: 0} 题", color = Color(0xFF8A8FA3))
                val q = question
                if (q == null) {
                    Text(if (loading) "加载中…" else "今日题目已答完", fontSize = 16.sp)
                } else {
                    Text(q.title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    val judged = (answer as? AnsweredState)?.result
                    q.options.forEachIndexed { i, option ->
                        val color = when {
                            judged == null -> Color.White
                            i == judged.correctAnswer -> Color(0xFFD9F7E3)
                            else -> Color.White
                        }
                        Text(
                            option,
                            Modifier.fillMaxWidth().background(color, RoundedCornerShape(10.dp))
                                .clickable(enabled = judged == null && answer !is SubmittingState) { viewModel.answer(i) }
                                .padding(14.dp),
                        )
                    }
                    if (judged != null) {
                        Text(if (judged.correct) "回答正确 +${judged.coin.toLong()}金币" else "回答错误", color = if (judged.correct) Color(0xFF12A150) else Color(0xFFE5484D))
                        TextButton(onClick = { viewModel.next() }) { Text("下一题") }
                    }
                }
                error?.let { Text(it, color = Color(0xFFE5484D)) }
                TextButton(enabled = !viewModel.isOpeningRedPacket.value && !adLoading, onClick = {
                    if (!viewModel.isOpeningRedPacket.value) {
                        viewModel.showRedPacketGuide.value = false
                        viewModel.redPacketReward.value = null
                        viewModel.reporter.report(2010, null)
                        viewModel.trackClick("redbag_open_click", "autoLoadAdv=${viewModel.adConfig.autoLoadAdv()}")
                        viewModel.isOpeningRedPacket.value = true
                        viewModel.viewModelScope.launch { viewModel.openRedPacket(activity) }
                    }
                }) { Text(if (adLoading) "红包加载中…" else "开红包") }
                viewModel.redPacketReward.value?.let { Text("红包奖励 +${it.coin.toLong()}金币", color = Color(0xFFFF7A00)) }
                Text("提现记录", fontWeight = FontWeight.Bold)
                if (records.isEmpty()) Text("暂无提现记录", color = Color(0xFF8A8FA3))
                records.forEach { WelfareListScreen.WithdrawRecordRow(it) { viewModel.loadWithdrawRecords(true) } }
                if (moreRecords && records.isNotEmpty()) TextButton(onClick = { viewModel.loadWithdrawRecords(false) }) { Text("加载更多") }
            }
            coinReward?.let { reward ->
                AnswerCoinRewardEffectOverlay(reward, viewModel::onCoinRewardFinished, Modifier.fillMaxSize())
            }
            if (showRealName) RealNameDialog(viewModel, loading)
        }
    }

    /** The wrong-answer book: each wrong answer's question, the answer given and the right one; 关闭 returns to the quiz. */
    @Composable
    private fun WrongBookDialog(history: QuestionHistoryViewModel, onClose: () -> Unit) {
        val answers by history.wrongAnswers.collectAsState()
        val error by history.error.collectAsState()
        LaunchedEffect(history) { history.load() }
        AlertDialog(
            onDismissRequest = onClose,
            title = { Text("错题本") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (answers.isEmpty()) Text(error ?: "暂无错题")
                    answers.forEach { w ->
                        val options = w.question.options
                        Text(w.question.title, fontWeight = FontWeight.Bold)
                        Text("你的答案：" + options.getOrElse(w.answer) { "" }, color = Color(0xFFE5484D))
                        Text("正确答案：" + options.getOrElse(w.correctAnswer) { "" }, color = Color(0xFF12A150))
                    }
                }
            },
            confirmButton = { TextButton(onClick = onClose) { Text("关闭") } },
        )
    }

    @Composable
    private fun RealNameDialog(viewModel: QuestionViewModel, loading: Boolean) {
        val name = remember { mutableStateOf("") }
        val id = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { viewModel.dismissRealNameDialog() },
            title = { Text("实名认证") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("根据规定，继续答题领取奖励前需完成实名认证")
                    OutlinedTextField(name.value, { name.value = it }, label = { Text("真实姓名") }, singleLine = true)
                    OutlinedTextField(id.value, { id.value = it }, label = { Text("身份证号") }, singleLine = true)
                    viewModel._errorState.collectAsState().value?.let { Text(it, color = Color(0xFFE5484D)) }
                }
            },
            confirmButton = {
                TextButton(enabled = !loading && name.value.isNotBlank() && id.value.isNotBlank(), onClick = {
                    viewModel.submitRealName(name.value, id.value)
                }) { Text("提交") }
            },
            dismissButton = { TextButton(onClick = { viewModel.dismissRealNameDialog() }) { Text("取消") } },
        )
    }
}
