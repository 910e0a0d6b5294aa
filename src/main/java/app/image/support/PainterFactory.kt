package app.image.support

import android.content.Context
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import app.actions.BitmapModel
import app.actions.Model
import app.actions.ResourceDrawableLoader
import app.actions.ResourceModel
import app.graphics.DrawablePainter

object PainterFactory {
    /**
     * Bitmaps are wrapped directly at the requested filter quality. Resources are first loaded
     * into a drawable, then wrapped.
     */
    fun createPainter(model: Model, context: Context, filterQuality: FilterQuality): Painter {
        return when (model) {
            is BitmapModel -> BitmapPainter(model.bitmap.asImageBitmap(), filterQuality = filterQuality)
            is ResourceModel -> {
                val drawable = ResourceDrawableLoader.loadDrawable(model, context.resources)
                // mutate() gives this painter its own drawable state, so alpha or tint applied
                // while drawing doesn't carry over to other drawables loaded from the same
                // resource.
                DrawablePainter(drawable.mutate())
            }
            else -> AdSlotConfig(model)
        }
    }
}
