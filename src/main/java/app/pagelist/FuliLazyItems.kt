package app.pagelist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.feature.fuli.FuliItem
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.fuliAccent
import com.zq.zqbao.feature.fuli.fuliMuted

/** Row of a fuli flow list at an index of [items]: title and time, the signed amount on the right. */
class LazyItemsLambda(
    private val items: List<FuliItem>,
    @JvmField val viewModel: FuliViewModel,
    @JvmField val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Row(Modifier.fillMaxWidth().padding(16.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(item.title)
                Text(item.createdAt, color = fuliMuted, fontSize = 12.sp)
            }
            Text(item.amountText, color = if (item.isIncome) fuliAccent else fuliMuted, fontWeight = FontWeight.W600)
        }
    }
}
