/*
 * Collects static helpers. Most append a fixed sequence of commands to a Compose vector
 * PathBuilder; the others build RelativeLayout params, look up views by resource type and name,
 * build strings and maps, and write HMS log lines. Path helpers change the builder passed in.
 * Absolute commands such as moveTo use the given coordinates, while the Relative ones offset from
 * the current point. close() returns to the start of the current subpath, so a helper that closes
 * and then calls moveTo begins a new subpath. Helpers that return nodes return every node the
 * builder holds, not only the ones they appended.
 */
package app.util

import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.anythink.basead.ui.SdkBannerATView
import com.anythink.basead.ui.component.emdcardimprove.RedPacketPage
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView
import com.anythink.core.common.c.s
import com.anythink.core.common.s.j
import com.anythink.expressad.atsignalcommon.windvane.h_2
import com.huawei.hms.support.log.HMSLog

object PathHelpers
{
    @JvmStatic
    fun appendHorizontalCloseMoveHorizontal(builder: PathBuilder, dx: Float, x: Float, y: Float, dx2: Float) {
        // Example: starting from (2,3), dx 4 draws to (6,3) and close goes back to the subpath
        // start. A new subpath then opens at (x, y) and runs dx2 horizontally.
        builder.apply {
            horizontalLineToRelative(dx)
            close()
            moveTo(x, y)
            horizontalLineToRelative(dx2)
        }
    }

    @JvmStatic
    fun appendMoveVerticalHorizontal(builder: PathBuilder, x: Float, y: Float, y2: Float, x2: Float) {
        builder.apply {
            moveTo(x, y)
            verticalLineTo(y2)
            horizontalLineTo(x2)
        }
    }

    @JvmStatic
    fun appendHorizontalCloseMoveVertical(builder: PathBuilder, x: Float, x2: Float, y2: Float, dy: Float) {
        builder.apply {
            horizontalLineTo(x)
            close()
            moveTo(x2, y2)
            verticalLineToRelative(dy)
        }
    }

    @JvmStatic
    fun appendCloseMoveHorizontalVertical(builder: PathBuilder, x: Float, y: Float, x2: Float, y2: Float) {
        builder.apply {
            close()
            moveTo(x, y)
            horizontalLineTo(x2)
            verticalLineTo(y2)
        }
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * s.a().f().resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun toIntChecked(number: Number, scope: AnimatedContentScope, scopeParamName: String, entry: NavBackStackEntry, entryParamName: String): Int = number.toInt()

    @JvmStatic
    fun findBannerViewByName(view: SdkBannerATView, type: String, name: String): View? = view.findViewById(j.a(view.context, type, name))

    @JvmStatic
    fun findRedPacketViewByName(page: RedPacketPage, type: String, name: String): View? = page.findViewById(j.a(page.context, type, name))

    @JvmStatic
    fun findThirdPartyBannerViewByName(view: ThirdPartyBannerATView, type: String, name: String): View? = view.findViewById(j.a(view.context, type, name))

    @JvmStatic
    fun createRelativeLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(width, height).apply {
        addRule(rule)
    }

    @JvmStatic
    fun createRelativeLayoutParamsWithRules(width: Int, height: Int, rule: Int, anchor: Int): RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(width, height).apply {
        // The anchor form is for rules placed relative to a sibling view id, such as
        // RelativeLayout.BELOW.
        addRule(rule, anchor)
    }

    @JvmStatic
    fun buildVerticalHorizontalPath(x: Float, y: Float, dy: Float, x2: Float, y2: Float): PathBuilder = PathBuilder().apply {
        moveTo(x, y)
        verticalLineToRelative(dy)
        horizontalLineTo(x2)
        verticalLineTo(y2)
    }

    @JvmStatic
    fun getPlacementConfig(store: com.anythink.core.d.b): com.anythink.core.d.a_2? = store.b(s.a().o())

    @JvmStatic
    fun getDefaultPlacementStore(): com.anythink.core.d.b? = com.anythink.core.d.b.a(s.a().f())

    @JvmStatic
    fun getExpressAdStore(): com.anythink.expressad.foundation.g.d.b? = com.anythink.expressad.foundation.g.d.b.a(s.a().f())

    @JvmStatic
    fun unexpectedElementError(iterator: Iterator<*>): ClassCastException
    {
        // Consumes one element to read its class, and a null element makes !! throw
        // NullPointerException. The exception is returned, not thrown, and carries no message.
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    @JvmStatic
    fun base64Encode(flags: Int, input: String): String {
        // String.toByteArray encodes as UTF-8. The encoded text is computed before h_2.a runs and
        // is returned unchanged.
        val encoded = Base64.encodeToString(input.toByteArray(), flags)
        h_2.a()
        return encoded
    }

    @JvmStatic
    fun buildKey(number: Long, prefix: String, middle: String, suffix: String): StringBuilder {
        // Appends in the order prefix, middle, suffix, number, so buildKey(42, "a", "b", "c")
        // yields abc42. The StringBuilder is returned so callers can keep appending.
        val builder = StringBuilder(prefix)
        builder.append(middle)
        builder.append(suffix)
        builder.append(number)
        return builder
    }

    @JvmStatic
    fun newStringMap(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[key] = value
        return map
    }

    @JvmStatic
    fun buildClosedLineNodes(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float): List<PathNode> {
        builder.horizontalLineToRelative(dx)
        builder.verticalLineToRelative(dy)
        builder.lineTo(x, y)
        builder.close()
        return builder.nodes
    }

    @JvmStatic
    fun logInfo(number: Int, prefix: String, tag: String) {
        // The message is prefix followed directly by number, so prefix "count=" and 5 log count=5.
        HMSLog.i(tag, "$prefix$number")
    }

    @JvmStatic
    fun appendHorizontalVerticalClose(builder: PathBuilder, x: Float, y: Float, x2: Float) {
        builder.horizontalLineTo(x)
        builder.verticalLineTo(y)
        builder.horizontalLineTo(x2)
        builder.close()
    }

    @JvmStatic
    fun appendHorizontalRelativeLine(builder: PathBuilder, dx: Float, lineDx: Float, lineDy: Float, y: Float) {
        builder.horizontalLineToRelative(dx)
        builder.lineToRelative(lineDx, lineDy)
        builder.verticalLineTo(y)
    }

    @JvmStatic
    fun logException(exception: Exception, builder: StringBuilder, tag: String) {
        // Changes the caller's builder, and a null message is appended as the text null.
        builder.append(exception.message)
        HMSLog.e(tag, builder.toString())
    }

    @JvmStatic
    fun changedControllerGroup(key: Int, composer: Composer, controller: NavHostController): Boolean {
        // Order matters: the current replace group is closed before a new one opens under key.
        // changedInstance then compares the controller by identity with the value this slot stored
        // on the last composition.
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.changedInstance(controller)
    }

    @JvmStatic
    fun buildVerticalLineNodes(builder: PathBuilder, y: Float, x: Float, y2: Float, x2: Float): List<PathNode> {
        builder.verticalLineTo(y)
        builder.lineTo(x, y2)
        builder.horizontalLineTo(x2)
        builder.close()
        return builder.nodes
    }

    @JvmStatic
    fun appendVerticalHorizontalClose(builder: PathBuilder, y: Float, dx: Float, y2: Float) {
        builder.verticalLineTo(y)
        builder.horizontalLineToRelative(dx)
        builder.verticalLineTo(y2)
        builder.close()
    }

    @JvmStatic
    fun appendMoveVerticalRelative(builder: PathBuilder, x: Float, y: Float, y2: Float, dx: Float) {
        builder.moveTo(x, y)
        builder.verticalLineTo(y2)
        builder.horizontalLineToRelative(dx)
    }

    @JvmStatic
    fun appendLineVerticalHorizontalClose(builder: PathBuilder, x: Float, y: Float, dy: Float, dx: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(dy)
        builder.horizontalLineToRelative(dx)
        builder.close()
    }

    @JvmStatic
    fun appendCloseMoveVerticalRelative(builder: PathBuilder, dy: Float, x: Float, y: Float, dy2: Float) {
        builder.verticalLineToRelative(dy)
        builder.close()
        builder.moveTo(x, y)
        builder.verticalLineToRelative(dy2)
    }
}
