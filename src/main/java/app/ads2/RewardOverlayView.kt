/*
 * Draws a background bitmap as horizontal bands scaled to the view width. The top band keeps its
 * aspect ratio at the top, the bottom band keeps its ratio at the bottom, and a middle slice is
 * stretched to fill the gap. Band boundaries come from fixed fractions of the bitmap height, and
 * the Rect fields are reused on every draw.
 */
package app.ads2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.zq.zqbao.R
import com.zq.zqbao.ad.AdRewardOverlayActivity
import kotlin.math.roundToInt

class RewardOverlayView(
        activity: AdRewardOverlayActivity
) : View(activity) {
    /**
     * These are boundary fractions of the bitmap height; because secondRatio equals thirdRatio,
     * the coerceIn calls below force those two boundaries apart.
     */
    val topRatio = 0.49f
    val secondRatio = 0.62f
    val thirdRatio = 0.62f
    val bottomRatio = 0.715f
    val bitmap: Bitmap? =
            BitmapFactory.decodeResource(resources, R.drawable.zq_ad_half_screen_bg)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val srcTop = Rect()
    val srcMiddle = Rect()
    val srcBottom = Rect()
    val dstTop = Rect()
    val dstMiddle = Rect()
    val dstBottom = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        if (width <= 0 || height <= 0 || source.width <= 0 || source.height <= 0) return

        // Clamping keeps the boundaries strictly increasing. For a 1000-row bitmap they become
        // 490, 620, 621 and 715, so the middle slice is rows 490 to 620 and the bottom band is
        // rows 621 to 715.
        val topSourceBottom = (source.height * topRatio).roundToInt().coerceIn(
                1,
                source.height - 2
        )
        val secondSourceBottom = (source.height * secondRatio).roundToInt().coerceIn(
                topSourceBottom + 1,
                source.height - 1
        )
        val thirdSourceBottom = (source.height * thirdRatio).roundToInt().coerceIn(
                secondSourceBottom + 1,
                source.height - 1
        )
        val bottomSourceTop = (source.height * bottomRatio).roundToInt().coerceIn(
                thirdSourceBottom + 1,
                source.height
        )

        // Heights scale by view width over bitmap width: 490 rows from a 500-wide bitmap drawn
        // 1000 wide become 980 pixels, capped at the view height.
        val topTargetHeight = (
                topSourceBottom.toFloat() * width / source.width
        ).roundToInt().coerceIn(1, height)
        val remainingHeight = height - topTargetHeight
        val bottomTargetHeight = (
                (bottomSourceTop - thirdSourceBottom).toFloat() * width / source.width
        ).roundToInt().coerceIn(0,
                if (remainingHeight < 0) 0
                else remainingHeight)
        val bottomTargetTop = height - bottomTargetHeight
        val thirdTargetBottom = if (bottomTargetTop < topTargetHeight) topTargetHeight
        else bottomTargetTop
        // The middle is drawn first and overlaps its neighbours by one pixel, so the top and
        // bottom bands painted over it leave no gap.
        if (thirdTargetBottom > topTargetHeight) {
                    srcMiddle.set(0, topSourceBottom, source.width, secondSourceBottom)
                    dstMiddle.set(0, (topTargetHeight - 1).coerceAtLeast(0), width, (thirdTargetBottom + 1).coerceAtMost(height))
                    canvas.drawBitmap(source, srcMiddle, dstMiddle, paint)
                }
        srcTop.set(0, 0, source.width, topSourceBottom)
        dstTop.set(0, 0, width, topTargetHeight)
        canvas.drawBitmap(source, srcTop, dstTop, paint)
        if (bottomTargetHeight > 0) {
                    srcBottom.set(0, thirdSourceBottom, source.width, bottomSourceTop)
                    dstBottom.set(0, height - bottomTargetHeight, width, height)
                    canvas.drawBitmap(source, srcBottom, dstBottom, paint)
                }
    }
}
