package actions

import android.app.Activity
import android.content.Context
import tracking.EventTracker

/**
 * The main screen's activity-bound callbacks; kind 2 reports a main tab shown (its page id as the
 * numbered event, the tab as its description) while the activity is alive.
 */
class ActivityContextAction(
    @JvmField val kind: Int,
    @JvmField val activity: Activity?,
    @JvmField val context: Context,
) : (Int, Int) -> Unit {
    override fun invoke(tab: Int, pageId: Int) {
        if (activity?.isFinishing == true) return
        EventTracker().track(pageId, tab.toString())
    }
}
