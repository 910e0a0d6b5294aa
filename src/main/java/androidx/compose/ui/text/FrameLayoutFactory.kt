package androidx.compose.ui.text

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.feature.novel.ChildAddedListener
import com.app.feature.novel.FrameLayoutSizeListener

/**
 * Single-argument function; [kind] selects which body runs.
 */
class FrameLayoutFactory(
    val first: Int,
    val second: Int,
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Kind 1 reads target as a Context; first and second are passed on unchanged.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            else -> {
                // The input is never used, but the cast still throws if it is not a Context.
                input as Context
                // The container is built from the captured context, not the factory argument
                val layout = FrameLayout(target as Context)
                // Color 0 is fully transparent, so the parent shows through.
                layout.setBackgroundColor(0)
                // Children and padding are clipped so content stays inside the container's bounds.
                layout.clipChildren = true
                layout.clipToPadding = true
                layout.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Both listeners receive the same first and second values.
                layout.setOnHierarchyChangeListener(ChildAddedListener(layout, first, second))
                layout.addOnLayoutChangeListener(FrameLayoutSizeListener(first, second))
                layout
            }
        }
    }
}
