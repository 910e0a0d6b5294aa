package com.zq.zqbao.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ads2.AdSessionTracker
import app.ads2.OverlayDismissTask
import app.ads2.RewardOverlayView
import java.util.Locale

/**
 * The reward popup shown over whatever is on screen (a translucent activity): the coins, then the
 * cash, an ad session earned, or a plain message. Closing a popup of a session with closeStatus 1
 * also closes that session's rewarded ad. [showEstimatedRewardOnHost] instead puts the estimated
 * reward of a playing ad over the host activity itself.
 */
class AdRewardOverlayActivity : Activity() {
    lateinit var root: FrameLayout
    /** True while a popup is up; OverlayDismissTask clears it. */
    var isPromptShowing = false
    /** The cash shown once the coin popup is dismissed. */
    var pendingReward: Double? = null
    /** Dismissing only removes the popup and keeps this activity (for a message popup). */
    var keepAfterDismiss = false
    private var sessionId = ""
    private var closeStatus = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = FrameLayout(this)
        setContentView(root)
        sessionId = intent.getStringExtra(EXTRA_SESSION).orEmpty()
        closeStatus = intent.getIntExtra(EXTRA_CLOSE_STATUS, 0)
        val message = intent.getStringExtra(EXTRA_MESSAGE)
        if (message != null) {
            showPopup(message, "知道了")
            return
        }
        val coins = intent.getDoubleExtra(EXTRA_COIN, 0.0)
        val cash = intent.getDoubleExtra(EXTRA_CASH, 0.0)
        when {
            coins > 0.0 -> {
                pendingReward = cash.takeIf { it > 0.0 }
                showReward(false, coins)
            }
            cash > 0.0 -> showReward(true, cash)
            else -> finish()
        }
    }

    /** Shows the reward popup for [amount] of cash ([isCash]) or coins. */
    fun showReward(isCash: Boolean, amount: Double) {
        val text = if (isCash) "+" + String.format(Locale.US, "%.2f", amount) + " 元" else "+" + formatCoins(amount) + " 金币"
        showPopup(text, "开心收下")
    }

    private fun showPopup(text: String, button: String) {
        val overlay = FrameLayout(this)
        overlay.addView(RewardOverlayView(this), FrameLayout.LayoutParams(-1, -1))
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        column.addView(label(text, 26f))
        val close = label(button, 18f)
        close.setOnClickListener { OverlayDismissTask(overlay, this, sessionId, closeStatus).run() }
        column.addView(close)
        overlay.addView(column, FrameLayout.LayoutParams(-1, -1))
        root.addView(overlay, FrameLayout.LayoutParams(-1, -2, Gravity.CENTER))
        isPromptShowing = true
    }

    private fun label(text: String, size: Float) = TextView(this).apply {
        this.text = text
        textSize = size
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setPadding(0, 24, 0, 24)
    }

    companion object {
        private const val EXTRA_COIN = "coin_amount"
        private const val EXTRA_CASH = "cash_amount"
        private const val EXTRA_SESSION = "ad_session_id"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_CLOSE_STATUS = "close_status"
        private const val EXTRA_MESSAGE = "message"
        private const val ESTIMATE_TAG = "ad_reward_estimate"

        private fun formatCoins(amount: Double): String =
            if (amount % 1.0 == 0.0) amount.toLong().toString() else String.format(Locale.US, "%.2f", amount)

        /**
         * Opens the popup for an ad session's reward, once per session; false when there is nothing
         * to show or the session's popup was shown already.
         */
        @JvmStatic
        fun showReward(
            context: Context, coinAmount: Double, cashAmount: Double, adSessionId: String, source: String,
            animate: Boolean, closeStatus: Int,
        ): Boolean {
            if (coinAmount <= 0.0 && cashAmount <= 0.0) return false
            if (adSessionId.isNotBlank() && !AdSessionTracker.tryMarkShown(adSessionId)) return false
            val intent = Intent(context, AdRewardOverlayActivity::class.java)
                .putExtra(EXTRA_COIN, coinAmount)
                .putExtra(EXTRA_CASH, cashAmount)
                .putExtra(EXTRA_SESSION, adSessionId)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_CLOSE_STATUS, closeStatus)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (!animate) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
            return true
        }

        @JvmStatic
        fun showMessagePopup(context: Context, message: String) {
            val intent = Intent(context, AdRewardOverlayActivity::class.java).putExtra(EXTRA_MESSAGE, message)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Puts the estimated reward ([price]) of the ad playing on [activity] over it, for ad
         * position [position] (0 when there is only one); tapping it removes it.
         */
        @JvmStatic
        fun showEstimatedRewardOnHost(activity: Activity, price: Double, codeId: String, position: Int) {
            if (activity.isFinishing || activity.isDestroyed || price <= 0.0) return
            val decor = activity.window?.decorView as? ViewGroup ?: return
            val view = decor.findViewWithTag<TextView>(ESTIMATE_TAG) ?: TextView(activity).apply {
                tag = ESTIMATE_TAG
                setTextColor(Color.WHITE)
                setBackgroundColor(0xCC000000.toInt())
                setPadding(24, 12, 24, 12)
                setOnClickListener { (it.parent as? ViewGroup)?.removeView(it) }
                decor.addView(this, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
            }
            val place = if (position > 0) " · 第${position}个" else ""
            view.text = "预计奖励 " + formatCoins(price) + place
            view.contentDescription = codeId
            view.visibility = View.VISIBLE
        }
    }
}
