/*
 * Turns socket pushes into novel-screen state. It updates the chest list shown on screen and
 * passes chapter coin rewards to NovelViewModel. onMessage reads the message's data as a map and
 * may take two separate passes over it. The first pass rebuilds the chest snapshot when the event
 * is "baoxiang_state". The second pass picks exactly one reward branch by message type and event
 * name. Only the chest pass, the two chapter-coin branches and the red bag's ad_reward change
 * controller state, through chestStateFlow, logEvent, reportReward and redBagReward.
 */
package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import com.zq.zqbao.feature.fuli.FuliTaskState as ChestState
import com.zq.zqbao.feature.question.RedPacketReward
import java.util.Locale

/**
 * Holds no state of its own; every result is written into the controller it was built with, so it
 * must be registered with a SocketHelper to receive anything.
 */
class NovelWsMessageListener(val controller: NovelViewModel) : SocketHelper.MessageListener {
    
    override fun onMessage(message: WsMessage) {
        // 处理宝箱状态变化事件
        val payload = message.data as? Map<*, *>
        // If data is not a map, or has no "event" key, eventRaw is empty and the chest pass is
        // skipped.
        val eventRaw = payload?.get("event")?.toString()?.trim().orEmpty()
        
        if (eventRaw.equals("baoxiang_state", ignoreCase = true)) {
            // A missing or non-list "items" becomes an empty list, so a matching event still
            // publishes a snapshot with zero chests.
            val rawItems = payload?.get("items") as? List<*> ?: emptyList<Any?>()
            // Non-map items and items without an integer "type" are dropped, and the rest are
            // sorted by type. The whole list replaces the flow value, so chests absent from this
            // push vanish from the screen.
            val chestStates = rawItems
                .mapNotNull { raw ->
                    val map = raw as? Map<*, *> ?: return@mapNotNull null
                    val type = NovelViewModel.firstInt(map, "type")
                    if (type != null) {
                        val chestType = type
                        val claimStatus = NovelViewModel.firstInt(map, "claimStatus")
                        // canClaim 可能是布尔、数字或字符串
                        val canClaimRaw = map["canClaim"]
                        // A flag is accepted as a boolean, a number or a word. For example 2 gives
                        // true, " Yes " gives true, and "maybe" gives null, which canClaim then
                        // treats as false.
                        val canClaimValue: Boolean? = when (canClaimRaw) {
                            is Boolean -> canClaimRaw
                            is Number -> canClaimRaw.toInt() != 0
                            is String -> when (canClaimRaw.trim().lowercase(Locale.ROOT)) {
                                "1", "y", "yes", "true" -> true
                                "0", "n", "no", "false" -> false
                                else -> null
                            }
                            else -> null
                        }
                        val canClaim = canClaimValue == true
                        // An explicit claimStatus always wins. Without it, a claimable chest is
                        // status 0, and otherwise the "status" field is used, defaulting to 0.
                        val status = claimStatus
                            ?: if (!canClaim) NovelViewModel.firstInt(map, "status") ?: 0 else 0
                        
                        // A claimed (status 1) or claimable chest shows no countdown. Otherwise
                        // the time is read from remainSeconds, then durationSeconds, then
                        // duration, taking the first key present.
                        val remainSeconds = when {
                            status == 1 || canClaim -> 0L
                            map.containsKey("remainSeconds") -> NovelViewModel.firstLongOrZero(map, "remainSeconds")
                            map.containsKey("durationSeconds") -> NovelViewModel.firstLongOrZero(map, "durationSeconds")
                            else -> NovelViewModel.firstLongOrZero(map, "duration")
                        }
                        // Negative times are clamped, so a remainSeconds of -5 becomes a duration
                        // of 0.
                        val duration = remainSeconds.coerceAtLeast(0L)
                        
                        ChestState(chestType, duration, status)
                    } else {
                        null
                    }
                }
                .sortedBy { it.taskType }
            
            // 应用到UI
            controller.chestStateFlow.value = ChestStateSnapshot(chestStates, System.currentTimeMillis())
            
            // 日志报告WS事件
            controller.trackPopupEvent(
                page = "小说红包/宝箱",
                kind = "chest",
                action = "宝箱状态更新",
                source = "websocket",
                extra = "count=${chestStates.size}"
            )
        }
        
        // 处理阅读奖励事件
        val rewardPayload = message.data as? Map<*, *> ?: return
        // The chest pass does not return, so the same map is tested again here; non-map data ends
        // handling.
        val rewardEvent = rewardPayload["event"]?.toString()?.trim().orEmpty()
        
        // The branches are tried in order, so a message matching both this test and a later one is
        // handled only here.
        if (message.type == "novel.chapter.reward" || rewardEvent.equals("novel_chapter_reward_result", ignoreCase = true)) {
            // The first key found among grantedCoin, coin and coinAmount supplies the amount. If
            // none holds a value it is 0.0, and the reward is still reported.
            val grantedCoin = NovelViewModel.firstDouble(rewardPayload, "grantedCoin", "coin", "coinAmount") ?: 0.0
            val bookId = NovelViewModel.firstLong(rewardPayload, "bookId", "novelId")
            val chapterId = NovelViewModel.firstLong(rewardPayload, "chapterId")
            val success = rewardPayload["success"]
            val msgBookId = rewardPayload["bookId"]
            val msgChapterId = rewardPayload["chapterId"]
            val msgMsg = rewardPayload["message"]
            val logLine = "小说章节金币WS回执: success=$success, bookId=$msgBookId, chapterId=$msgChapterId, grantedCoin=$grantedCoin, message=$msgMsg"
            
            // The Elvis chain also skips keys mapped to null. The id therefore falls back to the
            // current epoch milliseconds and is never null.
            val msgId = rewardPayload["requestMsgId"]
                ?: rewardPayload["msgId"]
                ?: rewardPayload["chapterNo"]
                ?: System.currentTimeMillis()
            controller.reportReward(
                amount = grantedCoin,
                bookId = bookId,
                chapterId = chapterId,
                source = "章节金币回执",
                params = NovelViewModel.buildRewardParams(
                    action = "result",
                    bookId = bookId,
                    chapterId = chapterId,
                    amount = grantedCoin,
                    msgId = msgId
                )
            )
        } else if (NovelViewModel.READING_EVENT_TYPES.contains(message.type) || rewardEvent.startsWith("novel_reading_", ignoreCase = true)) {
            // Reading-time receipts only gather fields into a log line; no controller method is
            // called here.
            val success = rewardPayload["success"]
            val bookId = rewardPayload["bookId"]
            val chapterId = rewardPayload["chapterId"]
            val incrementSec = rewardPayload["incrementSec"]
            val accumulatedSec = rewardPayload["accumulatedSec"]
            val grantedCoin = NovelViewModel.firstDouble(rewardPayload, "grantedCoin", "coin", "coinAmount")
            val msg = rewardPayload["message"]
            
            val logLine = "小说阅读时长WS回执: type=${message.type}, event=$rewardEvent, success=$success, bookId=$bookId, chapterId=$chapterId, incrementSec=$incrementSec, accumulatedSec=$accumulatedSec, grantedCoin=$grantedCoin, message=$msg"
        } else if (message.type == "notification" && rewardEvent.equals("novel_reward_granted", ignoreCase = true)) {
            val rewardType = rewardPayload["rewardType"]?.toString().orEmpty()
            // Unlike the receipt branch, coinAmount is checked before grantedCoin here.
            val grantedCoin = NovelViewModel.firstDouble(rewardPayload, "coinAmount", "coin", "grantedCoin") ?: 0.0
            val coinBalance = NovelViewModel.firstDouble(rewardPayload, "coinBalance", "balance")
            val bookId = NovelViewModel.firstLong(rewardPayload, "bookId", "novelId")
            val chapterId = NovelViewModel.firstLong(rewardPayload, "chapterId")
            val sourceModule = rewardPayload["sourceModule"]?.toString().orEmpty()
            val msgBookId = rewardPayload["bookId"]
            val msgChapterId = rewardPayload["chapterId"]
            val msgFlowType = rewardPayload["flowType"]
            val msgSourceModule = rewardPayload["sourceModule"]
            val logLine = "小说金币到账推送: rewardType=$rewardType, coin=$grantedCoin, balance=$coinBalance, bookId=$msgBookId, chapterId=$msgChapterId, flowType=$msgFlowType, sourceModule=$msgSourceModule"
            
            if (grantedCoin > 0.0) {
                // 仅处理章节类奖励
                val normalizedType = rewardType.trim().lowercase(Locale.US)
                // A fixed locale keeps lowercasing independent of the device language, which
                // matters for letters such as "I".
                val normalizedSource = sourceModule.trim().lowercase(Locale.US)
                // Either test is enough. For example a type of " Chapter " normalizes to
                // "chapter", and a source "NOVEL_CHAPTER_REWARD_V2" contains "chapter_reward". A
                // reward with a non-positive coin never reaches this check.
                if (setOf("chapter", "novel_chapter", "novel_read_reward_chapter").contains(normalizedType)
                    || normalizedSource == "novel_chapter_reward"
                    || normalizedSource.contains("chapter_reward")
                ) {
                    // This id skips requestMsgId and starts from msgId, and the action is "grant"
                    // rather than "result".
                    val msgId = rewardPayload["msgId"]
                        ?: rewardPayload["chapterNo"]
                        ?: System.currentTimeMillis()
                    controller.reportReward(
                        amount = grantedCoin,
                        bookId = bookId,
                        chapterId = chapterId,
                        source = "金币到账推送",
                        params = NovelViewModel.buildRewardParams(
                            action = "grant",
                            bookId = bookId,
                            chapterId = chapterId,
                            amount = grantedCoin,
                            msgId = msgId
                        )
                    )
                }
            }
        } else if (message.type == "notification" && rewardEvent.equals("novel_balance_update", ignoreCase = true)) {
            // Balance pushes are only formatted into a log line; the controller is not told of the
            // new balance.
            val balance = NovelViewModel.firstDouble(rewardPayload, "coinBalance", "coin", "balance")
            val flowType = rewardPayload["flowType"]
            val logLine = "小说金币余额更新推送: balance=$balance, flowType=$flowType"
        } else if (rewardEvent.equals("ad_reward", ignoreCase = true)) {
            // Only the red bag's ad session is this screen's; a reward of coins or cash for it opens the home or shelf
            // tab's reward popup.
            val adSessionId = rewardPayload["adSessionId"]?.toString()
            val coin = NovelViewModel.firstDouble(rewardPayload, "coinAmount") ?: 0.0
            val cash = NovelViewModel.firstDouble(rewardPayload, "cashAmount") ?: 0.0
            if (adSessionId != null && adSessionId == controller.redBagSid && (coin > 0.0 || cash > 0.0)) {
                controller.redBagReward.value = RedPacketReward(coin, cash, adSessionId)
            }
        }
    }
    
    /**
     * Adds nothing to the interface's default handling of connection changes.
     */
    override fun onStateChanged(state: ConnectionState) {
        super.onStateChanged(state)
    }
}
