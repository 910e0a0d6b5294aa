/*
 * Turns a coil3 image model into a Compose Painter for drawing: bitmap models become a
 * BitmapPainter with the given filter quality, drawable models a DrawablePainter, and any other
 * model is wrapped in the painter imported as AdSlotConfig.
 */
package app.image.support

import android.content.Context
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import coil3.BitmapImage as BitmapModel
import coil3.DrawableImage as ResourceModel
import coil3.Image as Model
import coil3.asDrawable
import coil3.compose.ImagePainter as AdSlotConfig
import com.google.accompanist.drawablepainter.DrawablePainter

object PainterFactory {
    fun createPainter(model: Model, context: Context, filterQuality: FilterQuality): Painter {
        return when (model) {
            is BitmapModel -> BitmapPainter(model.bitmap.asImageBitmap(), filterQuality = filterQuality)
            is ResourceModel -> {
                val drawable = model.asDrawable(context.resources)
                // mutate() keeps bounds or alpha changes made while painting from reaching other
                // drawables loaded from the same resource.
                DrawablePainter(drawable.mutate())
            }
            else -> AdSlotConfig(model)
        }
    }
}
