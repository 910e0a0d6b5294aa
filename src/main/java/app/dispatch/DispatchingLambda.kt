/*
 * One Function1 stands in for many unrelated callbacks, with kind choosing the behavior and target
 * acting as the captured object. The branches cover formatting analytics text, printing
 * collections and maps without self-recursion, updating view-model state, copying reader settings,
 * drawing in Compose and setting up a lazy list, and a page-appear hook. Some branches build
 * further DispatchingLambda or DisposeDispatcher instances, and kind 24 relies on kind 21 to draw
 * content. Most branches return Unit, while kinds 1 to 3, 12, 15, 19, 20, 27 and the last branch
 * return a value.
 */
package app.dispatch

import tracking.EventTracker
import app.state.ChipEntry
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.solnoza.fhxsjsb.feature.main.MainViewModel
import com.solnoza.fhxsjsb.feature.main.mainTabs
import com.app.feature.novel.BottomTab
import com.app.feature.novel.DisposeDispatcher
import com.app.feature.novel.NovelCategoryItem
import com.app.feature.novel.NovelViewModel
import com.app.feature.novel.PageTheme
import com.app.feature.novel.ReaderMode
import com.app.feature.novel.ReaderSettings
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.feature.agent.AdLoadResult
import com.zq.zqbao.feature.agent.AgentShareController
import com.zq.zqbao.feature.agent.AgentWalletViewModel
import com.zq.zqbao.feature.agent.InvitationViewModel
import com.zq.zqbao.feature.caipumine.CaipuMineState
import com.zq.zqbao.feature.fuli.CoinResult
import com.zq.zqbao.feature.fuli.PageAppearJob
import com.zq.zqbao.feature.fuli.RedBagRainViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// 按 kind 分发到不同的 lambda 逻辑；target 为对应 lambda 捕获的对象
class DispatchingLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
	/**
	 * Each kind fixes the types of target and arg, so pairing a kind with the wrong objects throws
	 * ClassCastException. Any kind from 4 to 13 or above 28 falls to the last branch.
	 */
	override fun invoke(arg: Any?): Any? {
		when (kind) {
			// Sets the tracker's I/O error flag, and this branch never clears it.
			0 -> { (target as IoErrorTracker).hasIoErrors = true; return Unit }
			1 -> {
				// The whole pair is trimmed before splitting, so leading or trailing spaces never
				// reach the key lookup.
				val p = (arg as String).trim()
				with(target as EventTracker) {
						// Only the first '=' splits the text, so "msg=a=b" has key "msg" and value
						// "a=b".
						val eq = p.indexOf('=')
						// Text with no '=' goes whole to formatValue, with an empty key.
						return if (eq < 0) formatValue(p, "") else {
							val k = p.substring(0, eq).trim()
							val v = p.substring(eq + 1).trim()
							// A known key gets a Chinese label and any other key passes through
							// unchanged, while formatValue still receives the English key. For
							// example, " coin = 5 " becomes "金币=" followed by formatValue("5",
							// "coin").
							val keyCn = when (k) {
								"stateCode" -> "状态码"; "coinAmount" -> "金币数"; "showPopup" -> "是否展示弹窗"
								"popup_type" -> "弹窗类型"; "gainCoin" -> "获得金币"; "success" -> "是否成功"
								"claimableCoin" -> "可领取金币"; "adPassed" -> "广告是否完成"; "baseCoin" -> "基础金币"
								"enabled" -> "是否开启"; "taskKey" -> "任务Key"; "withdrawAmount" -> "提现金额"
								"lastMealKey" -> "最近餐次"; "action" -> "行为"; "amount" -> "金额"; "button" -> "按钮"
								"eventId" -> "事件ID"; "codeId" -> "广告位ID"; "fullAmount" -> "全额金额"
								"trigger" -> "触发方式"; "isRewarded" -> "是否完整观看"; "virtualPage" -> "虚拟页码"
								"reason" -> "原因"; "result" -> "结果"; "source" -> "来源"; "tabbar" -> "底部Tab"
								"target" -> "目标"; "recipeId" -> "菜谱ID"; "config_id" -> "配置ID"; "recordId" -> "记录ID"
								"wechatInstalled" -> "是否安装微信"; "showRewardPopupAfterClaim" -> "领取后是否展示奖励弹窗"
								"popupType" -> "弹窗类型"; "configId" -> "配置ID"; "resultCode" -> "结果码"
								"adTransId" -> "广告交易ID"; "recipeName" -> "菜谱名称"; "reserved" -> "是否已预约"
								"resetRoundProgress" -> "是否重置进度"; "jumpType" -> "跳转类型"; "rewarded" -> "是否获得奖励"
								"hasUserId" -> "是否有支付宝用户ID"; "feedPage" -> "视频页码"; "flowTypeOverride" -> "覆盖流程类型"
								"msg" -> "提示"; "tab" -> "标签"; "uid" -> "用户ID"; "cash" -> "现金"; "code" -> "错误码"
								"coin" -> "金币"; "kind" -> "类型"; "mode" -> "模式"; "page" -> "页面"; "sent" -> "发送成功"
								"type" -> "类型"; "category" -> "分类"; "coins" -> "金币"; "count" -> "数量"; "index" -> "序号"
								"msgId" -> "消息ID"; "popup" -> "弹窗"; "shown" -> "是否展示"; "state" -> "状态"
								"title" -> "标题"; "token" -> "标识"; "skipInterstitial" -> "是否跳过插屏"; "granted" -> "是否授权"
								"buttonText" -> "按钮文案"; "categoryName" -> "分类名称"; "videoId" -> "视频ID"
								"redbagScene" -> "红包来源"; "questionId" -> "题目ID"; "jumpValue" -> "跳转内容"
								"baoxiangType" -> "宝箱类型"; "claimed" -> "是否已领取"; "mealKey" -> "餐次"; "message" -> "提示"
								"streakTarget" -> "连击目标"; "coinBalance" -> "金币余额"; "cashAmount" -> "现金"
								"showWatchVideoButton" -> "是否展示看视频按钮"; "hasAdTicket" -> "是否有广告凭证"
								"duplicate" -> "是否重复"; "sentByWs" -> "WebSocket发送成功"; "requestMsgId" -> "请求消息ID"
								"categoryId" -> "分类ID"; "remainingCount" -> "剩余次数"; "lastAction" -> "上次行为"
								"currentIndex" -> "当前序号"; "actionStatus" -> "动作状态"; "forceRefresh" -> "是否强制刷新"
								"withdrawType" -> "提现类型"; "rewardPairId" -> "奖励ID"; "rewardCoin" -> "奖励金币"
								"displayName" -> "展示名称"; "answeredCount" -> "已答题数"; "resolvedFlowType" -> "实际流程类型"
								"sceneId" -> "场景ID"; "adSessionId" -> "广告会话ID"; "section" -> "模块"; "flowType" -> "流程类型"
								else -> k
							}
							"$keyCn=${formatValue(v, k)}"
						}
					}
			}
			// An element that is the collection itself prints as a placeholder instead of
			// recursing into the collection's own toString.
			2 -> return if (arg === target) "(this Collection)" else arg.toString()
			3 -> {
				// The same self-reference guard is applied separately to the entry's key and to
				// its value.
				val entry = arg as Map.Entry<*, *>; val c = target
				return buildString {
					append(if (entry.key === c) "(this Map)" else entry.key.toString()); append('=')
					append(if (entry.value === c) "(this Map)" else entry.value.toString())
				}
			}
			// Maps the tab's ordinal to a main tab index: ordinals 0 and 1 keep their number,
			// ordinal 2 becomes index 3, and any other ordinal throws
			// NoWhenBranchMatchedException.
			14 -> { val tab = arg as BottomTab
				val tabs = mainTabs
				(target as MainViewModel).selectTab(when (tab.ordinal) {
					0 -> 0
					1 -> 1
					2 -> 3
					else -> throw NoWhenBranchMatchedException()
				}); return Unit
			}
			// Returns a copy of the incoming settings in which only the theme is replaced by
			// target.
			15 -> { val s = arg as ReaderSettings; return s.copy(theme = target as PageTheme) }
			// Logs a tracking event for a repeated bottom-tab tap, passing the tab's key as the
			// "tab" parameter.
			16 -> { val tab = arg as BottomTab
				(target as NovelViewModel).trackEvent("重复点击底部导航返回顶部", "小说Tab", params = mapOf("tab" to tab.key)); return Unit }
			// Calls the captured three-argument function with null for the first two arguments and
			// the category item as the third.
			17 -> { (target as (Any?, Any?, NovelCategoryItem) -> Any?)(null, null, arg as NovelCategoryItem); return Unit }
			// Writes through the shared Ref, so every lambda holding the same FloatRef sees the
			// value 0.
			18 -> { (target as Ref.FloatRef).element = 0f; return Unit }
			// The new theme is derived from target's theme but applied to arg: Dark gives Paper,
			// and any other theme gives Dark.
			19 -> { val s = arg as ReaderSettings; val t = target as ReaderSettings
				return s.copy(theme = if (t.theme == PageTheme.Dark) PageTheme.Paper else PageTheme.Dark) }
			// Only readerMode changes, and the copy keeps every other field of arg.
			20 -> { val s = arg as ReaderSettings; return s.copy(readerMode = target as ReaderMode) }
			// Serves as the recording block for kind 24 and draws the node's own content into the
			// layer being recorded.
			21 -> { (target as ContentDrawScope).drawContent(); return Unit }
			22 -> { val action = arg as String; (target as AgentShareController).logShareEvent("share_dialog_$action"); return Unit }
			// optionId may be null, in which case it is logged as "optionId=null" and stored as
			// null.
			23 -> { val optionId = arg as Int?; val extra = "optionId=$optionId"; val v = target as AgentWalletViewModel
				v.tracker.track("wallet_amount_select", extra)
				// The whole state is replaced by a copy, so only selectedOptionId changes and
				// every other field keeps the value just read.
				v.uiState.value = v.uiState.value.copy(selectedOptionId = optionId); return Unit }
			24 -> { val scope = arg as ContentDrawScope; val layer = target as GraphicsLayer
				// Content is recorded into the layer first through a kind 21 lambda on the same
				// scope, so that drawLayer then draws what was just recorded.
				scope.record(layer, block = DispatchingLambda(scope, 21) as DrawScope.() -> Unit); scope.drawLayer(layer); return Unit }
			25 -> { val s = arg as LazyListScope; val r = (target as AgentDailyIncomeResponse).records
				// Creates one lazy item per record with no item keys, and the content type and
				// item content are both built over the same records list.
				s.items(r.size, null, ChipEntry(r, 9),
					composableLambdaInstance(-632812321, true, AdLoadResult(r, 0)) as @Composable LazyItemScope.(Int) -> Unit); return Unit }
			// Follows the same pattern as kind 23: it tracks the click with "index=i", then stores
			// i as selectedTab in a copied state.
			26 -> { val i = arg as Int; val v = target as InvitationViewModel
				v.tracker.track("invitation_tab_click", "index=$i")
				v.uiState.value = v.uiState.value.copy(selectedTab = i); return Unit }
			// Returns a disposer bound to the state instead of Unit.
			27 -> return DisposeDispatcher(target as CaipuMineState, 1)
			28 -> { val s = arg as DrawScope; val ph = target as PathEffect
				with(s) {
					// The dp values are converted with the scope's density, so at density 2 the
					// 4dp corner radius becomes 8px.
					val radius = 4.dp.toPx()
					// Draws a grey 1dp outline over the whole draw size, styled by the PathEffect
					// taken from target.
					drawRoundRect(Color(0xFFCFCFCF), Offset.Zero, size,
						CornerRadius(radius, radius), Stroke(width = 1.dp.toPx(), pathEffect = ph))
				}; return Unit }
			else -> {
				val vm = target as RedBagRainViewModel
				// The appear work runs only while hasAppeared is false, and this branch sets it to
				// true.
				if (!vm.hasAppeared) {
					// prepare is skipped only when the result is Intro and forceStart is false.
					if (vm.uiState.value.result != CoinResult.Intro || vm.forceStart) vm.prepare()
					// The appear flags are set before reporting and refreshing, so a repeat call
					// during refresh will not rerun this block.
					vm.hasAppeared = true; vm.hasDisappeared = false; vm.reportEvent(10037, "source=page_appear"); vm.refresh()
					// The job is launched in viewModelScope, so it is cancelled when the view
					// model is cleared.
					vm.viewModelScope.launch(block = PageAppearJob(vm, null))
				}
				// A disposer is returned whether or not the appear work ran.
				return DisposeDispatcher(vm, 2)
			}
		}
	}
}
