package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.zq.zqbao.data.local.db.entity.UserEntity

/**
 * Opens app screens from places outside the nav graph (dialogs, widgets, lambdas): the route goes to
 * MainActivity as the desktop-widget target extras it reads (type "route", value the route), so the
 * running activity navigates to it. Customer service opens the Meiqia conversation with the user's
 * account as its customer id.
 */
object NavigationHelper {
    const val MAIN_ACTIVITY = "com.solnoza.fhxsjsb.MainActivity"

    @JvmStatic
    fun routeIntent(context: Context, route: String): Intent = Intent().setClassName(context.packageName, MAIN_ACTIVITY)
        .putExtra("desktop_widget_target_type", "route")
        .putExtra("desktop_widget_target_value", route)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /** [extras] may be null; its keys are added to the intent. */
    @JvmStatic
    fun open(context: Context, extras: Map<String, String>?, route: String) {
        val intent = routeIntent(context, route)
        extras?.forEach { (k, v) -> intent.putExtra(k, v) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun navigate(activity: Activity, extras: Map<String, String>?, route: String) = open(activity, extras, route)

    /** [source] names the page the user came from; it goes to the agent with the client info. */
    @JvmStatic
    fun openCustomerService(context: Context, user: UserEntity?, source: String) {
        val info = hashMapOf("source" to source)
        user?.let {
            info["uid"] = it.uid
            info["account"] = it.account
            it.name?.let { n -> info["name"] = n }
            it.avatar?.let { a -> info["avatar"] = a }
        }
        val builder = MQIntentBuilder(context).setClientInfo(info)
        user?.let { builder.setCustomizedId(it.uid) }
        val intent = builder.build()
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
