/*
 * Turns websocket messages into SleepViewModel updates by writing its fields and uiState directly.
 * Each message is first checked as an ad reward notification that carries a sleep bonus callback.
 * Whatever that check finds, the same message is then checked as a sleep coin query result, and
 * that part returns early unless a query marker matches and a claimable coin value is present.
 * Keys are looked up through SleepViewModel's static readers, which take several alternate key
 * names.
 */
package com.zq.zqbao.feature.sleep

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage

class SleepSocketListener(
    private val viewModel: SleepViewModel
) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        // Ad reward callback for the sleep bonus
        if (message.type == "notification") {
            val payloadMap = message.data as? Map<*, *>
            if (payloadMap != null && SleepViewModel.readString(payloadMap, "event") == "ad_reward") {
                val sleepMap = payloadMap["sleep"] as? Map<*, *>
                if (sleepMap != null && SleepViewModel.readString(sleepMap, "type") == "sleep_bonus_callback") {
                    // Only an explicit true counts, so a missing or non-boolean value leaves
                    // claimed or duplicate false.
                    val claimed = SleepViewModel.readBoolean(sleepMap, "claimed") == true
                    val duplicate = SleepViewModel.readBoolean(sleepMap, "duplicate") == true
                    val recordId = SleepViewModel.readLong(
                        sleepMap,
                        "recordId",
                        "record_id"
                    )?.toLong() ?: 0L
                    // A missing recordId reads as 0, and only a positive id replaces the id the
                    // view model already holds.
                    if (recordId > 0L) {
                        viewModel.recordId = recordId
                    }
                    // When neither flag is set the reward did not go through, so the else branch
                    // only clears the pending ad.
                    if (claimed || duplicate) {
                        // A blank or missing session id in the payload falls back to the view
                        // model's own adSessionId, then to an empty string.
                        val adSessionId = SleepViewModel.readString(
                            payloadMap,
                            "adSessionId",
                            "ad_session_id",
                            "adSesssionId",
                            "ad_sesssion_id"
                        ).takeUnless { it.isBlank() } ?: viewModel.adSessionId.orEmpty()
                        // The amount is the first value found in this order: total coin, the coin
                        // keys and bonus coin in the sleep map, the coin keys in the outer
                        // payload, and 0.0 last. A sleep map with only bonusCoin 20 and a payload
                        // coin of 5 gives 20.
                        val amount = SleepViewModel.readDouble(
                            sleepMap,
                            "totalCoin",
                            "total_coin"
                        )
                            ?: SleepViewModel.readDouble(
                                sleepMap,
                                "coinAmount",
                                "coin_amount",
                                "coin",
                                "coins"
                            )
                            ?: SleepViewModel.readDouble(
                                sleepMap,
                                "bonusCoin",
                                "bonus_coin"
                            )
                            ?: SleepViewModel.readDouble(
                                payloadMap,
                                "coinAmount",
                                "coin_amount",
                                "coin",
                                "coins"
                            )
                            ?: 0.0
                        val closeStatus = SleepViewModel.readDouble(
                            payloadMap,
                            "closeStatus",
                            "close_status"
                        )?.toInt() ?: 0
                        viewModel.handleAdReward(
                            closeStatus = closeStatus,
                            amount = amount,
                            adSessionId = adSessionId,
                            source = "sleep_ws"
                        )
                        // The reward is reported first; only then is the pending ad cleared,
                        // adType set to ClaimBase and the unlock dialog reopened with no spinner
                        // or error.
                        viewModel.clearPendingAd()
                        viewModel.adType = AdType.ClaimBase
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            showUnlockDialog = true,
                            isUnlockDialogProcessing = false,
                            unlockDialogError = null
                        )
                        // This passes the id from this message, which is 0 when none was sent, not
                        // the stored viewModel.recordId.
                        viewModel.refreshSleepRecord(
                            recordId = recordId,
                            source = "websocket_sleep_bonus_callback"
                        )
                    } else {
                        viewModel.clearPendingAd()
                    }
                }
            }
        }
        // Reply to a sleep coin query
        val queryMap = message.data as? Map<*, *> ?: return
        val event = SleepViewModel.readString(queryMap, "event")
        val requestType = SleepViewModel.readString(
            queryMap,
            "requestType",
            "request_type"
        )
        // Any one of the three markers is enough, each compared without regard to case.
        val isSleepCoinQuery = message.type.equals(
            "sleep.coin.query",
            ignoreCase = true
        ) || event.equals(
            "sleep_coin_query_result",
            ignoreCase = true
        ) || requestType.equals(
            "sleep.coin.query",
            ignoreCase = true
        )
        if (!isSleepCoinQuery) {
            return
        }

        // Negative values are clamped to 0.0, and a missing value ends the handler before any
        // field changes. A value of 12.9 is stored as 12 through toLong, and -3 is stored as 0.
        val claimableCoin = SleepViewModel.readDouble(
            queryMap,
            "claimableCoin",
            "claimable_coin"
        )?.coerceAtLeast(
            0.0
        ) ?: return
        viewModel.claimableCoin = claimableCoin.toLong()

        SleepViewModel.readLong(
            queryMap,
            "recordId",
            "record_id"
        )?.toLong()?.takeIf { it > 0L }?.let { viewModel.recordId = it }

        // Blank strings and times that parse to 0 or less are skipped, which keeps the previous
        // start time.
        SleepViewModel.readString(
            queryMap,
            "startedAt",
            "started_at"
        ).takeUnless { it.isBlank() }?.let { startedAt ->
            SleepViewModel.parseTimeMillis(startedAt).takeIf { it > 0L }?.let { viewModel.sleepStartedAt = it }
        }

        SleepViewModel.readString(
            queryMap,
            "serverTime",
            "server_time"
        ).takeUnless { it.isBlank() }?.let { serverTime ->
            SleepViewModel.parseTimeMillis(serverTime).takeIf { it > 0L }?.let {
                // The offset is server time minus the local clock, so a server that is 1500 ms
                // ahead gives +1500.
                viewModel.serverTimeOffset = it - System.currentTimeMillis()
            }
        }

        // Only an explicit false stops the timer; a missing flag leaves it running.
        if (SleepViewModel.readBoolean(
                queryMap,
                "isSleeping",
                "is_sleeping"
            ) == false
        ) {
            viewModel.sleepTimerJob?.cancel()
            viewModel.sleepTimerJob = null
        }

        val currentState = viewModel.uiState.value
        // The reward text is written only while sleep is active, but the field updates above apply
        // either way.
        if (!SleepViewModel.isSleepActive(currentState.sleepStatus)) {
            return
        }

        viewModel.uiState.value = currentState.copy(
            sleepPageUiState = currentState.sleepPageUiState.copy(
                rewardAmount = claimableCoin.toLong().toString()
            )
        )
    }
}
