package lambdas

import androidx.compose.runtime.MutableState
import com.app.feature.novel.CatalogGroup

/**
 * A list item's click. Kind 1 selects the catalog group [first] in the tab state [second]; every
 * other kind passes the item [second] to the callback [first].
 */
class ItemLambda(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            (second as MutableState<String>).value = (first as CatalogGroup).key
        } else {
            @Suppress("UNCHECKED_CAST")
            (first as (Any?) -> Unit).invoke(second)
        }
    }
}
