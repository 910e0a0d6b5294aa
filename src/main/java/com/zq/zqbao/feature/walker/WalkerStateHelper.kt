package com.zq.zqbao.feature.walker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's walk start in the `walker_daily_start` prefs: the date, the step type, the source and
 * the baseline the relative steps are counted from (taken from the first reading when the start
 * had none), and the highest relative count reported so far.
 */
object WalkerStateHelper {
    private fun prefs(context: Context) = context.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun getStartedStepType(context: Context): String? {
        val p = prefs(context)
        return p.getString("step_acquire_type", null)?.takeIf { it.isNotBlank() && p.getString("start_date", null) == today() }
    }

    fun getTodayStartedType(context: Context): String? = getStartedStepType(context)

    fun isStartedToday(context: Context, type: String): Boolean = getStartedStepType(context) == type

    fun hasStartedToday(context: Context, type: String): Boolean = isStartedToday(context, type)

    /** Records today's start once; a later call for the same type keeps the first baseline. */
    fun saveStart(context: Context, type: String, source: String?, baselineSteps: Long?) {
        if (isStartedToday(context, type)) return
        prefs(context).edit()
            .putString("start_date", today())
            .putString("step_acquire_type", type)
            .putString("start_source", source.orEmpty())
            .putBoolean("start_baseline_ready", baselineSteps != null)
            .putLong("start_baseline_steps", baselineSteps ?: 0L)
            .putLong("relative_steps", 0L)
            .apply()
    }

    fun getStartBaseline(context: Context, type: String): Long? =
        if (isStartedToday(context, type) && prefs(context).getBoolean("start_baseline_ready", false)) {
            prefs(context).getLong("start_baseline_steps", 0L)
        } else null

    fun readStart(context: Context, type: String): Long? = getStartBaseline(context, type)

    /**
     * Steps walked since today's start: [rawSteps] less the baseline, never below what was already
     * reported. The first reading after a start without baseline (or from another source) becomes
     * the baseline. Null when nothing was started today for [type].
     */
    fun calculateRelativeSteps(context: Context, type: String, source: String?, rawSteps: Long): Long? {
        if (!isStartedToday(context, type)) return null
        val p = prefs(context)
        val reported = p.getLong("relative_steps", 0L)
        val sameSource = source.isNullOrEmpty() || p.getString("start_source", "").let { it.isNullOrEmpty() || it == source }
        if (!p.getBoolean("start_baseline_ready", false) || !sameSource) {
            // A new baseline keeps the steps already reported: counting goes on from them.
            p.edit().putBoolean("start_baseline_ready", true).putLong("start_baseline_steps", rawSteps - reported)
                .putString("start_source", source.orEmpty()).apply()
            return reported
        }
        val relative = maxOf(rawSteps - p.getLong("start_baseline_steps", 0L), reported, 0L)
        p.edit().putLong("relative_steps", relative).apply()
        return relative
    }

    fun relativeSteps(context: Context, stepAcquireType: String, reportedSource: String?, rawSteps: Long): Long? =
        calculateRelativeSteps(context, stepAcquireType, reportedSource, rawSteps)
}
