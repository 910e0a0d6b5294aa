/*
 * Packs many Compose input handlers into one single-argument callback that writes into a captured
 * MutableState. The mode chooses how the incoming value is cast, filtered or converted before the
 * write. Some modes leave the stored value unchanged when the input fails a check: a length limit,
 * a token mismatch or an unchanged height. The incoming value must have the type its mode expects,
 * or the cast throws.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import app.ads2.SelfRenderFeedAdData
import app.util.StringUtils
import com.solnoza.fhxsjsb.feature.main.allTabIds
import com.app.feature.novel.ChapterCoinReward
import com.app.feature.novel.LocalNovelStyle
import com.app.feature.novel.NovelTab2
import com.zq.zqbao.feature.food.FoodDefaults
import com.zq.zqbao.feature.food.FoodState
import java.util.Locale

/**
 * Shared callback that writes the received value into [state]; [mode] selects how the value is
 * filtered or converted first.
 */
class StateSetter(
    @JvmField val state: MutableState<Any?>,
    @JvmField val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val mutable = state

        // Any mode not listed, including negatives and values above 28, goes to else, which
        // behaves like mode 28.
        when (mode) {

            0 -> {
                val value = value as String

                // The whole string is passed to StringUtils.truncate with a limit of 64.
                mutable.value = StringUtils.truncate(64, value)
            }
            1 -> {
                val value = value as String

                // Keeps only digits and x or X, uppercases them, then truncates with a limit of
                // 18. For example, "12a3x-4" filters to "123X4".
                mutable.value =
                    StringUtils.truncate(
                        18,
                        value.filter { it.isDigit() || it == 'x' || it == 'X' }.uppercase(Locale.ROOT),
                    )
            }
            2 -> {
                val value = value as String

                // Keeps only digits before truncating with a limit of 11. For example, "12-34 5"
                // filters to "12345".
                mutable.value = StringUtils.truncate(11, value.filter { it.isDigit() })
            }
            3 -> {
                val value = value as String

                // Digits only, then truncated with a limit of 6.
                mutable.value = StringUtils.truncate(6, value.filter { it.isDigit() })
            }
            4 -> {
                val v = value as Boolean

                mutable.value = v
            }
            5 -> {
                val v = value as Boolean
                val list = allTabIds

                mutable.value = v
            }
            6 -> {
                val v = value as Boolean
                val list = allTabIds

                mutable.value = v
            }
            7 -> {
                val value = value as IntSize

                mutable.value = value
            }
            8 -> {
                val feedAd = value as SelfRenderFeedAdData

                mutable.value = feedAd
            }
            9 -> {
                val value = value as NovelTab2

                // Stores the enum constant's name string, not the constant itself.
                mutable.value = value.name
            }
            10 -> {
                // Clears the stored reward only when its token equals the received one. A
                // different token, or a value that is already null, leaves the state as it is.
                val target = value as Long

                // clear the reward only when it is the one that was dismissed
                val current = mutable.value as ChapterCoinReward?
                if (current != null && current.token == target) mutable.value = null
            }
            11 -> {
                val value = value as IntSize

                mutable.value = value
            }
            12 -> {
                val coordinates = value as LayoutCoordinates

                // Stores the node's position relative to the root layout as an Offset.
                mutable.value = coordinates.positionInRoot()
            }
            13 -> {
                val value = value as String

                mutable.value = value
            }
            14 -> {
                val it = value as IntSize
                val style = LocalNovelStyle

                mutable.value = it
            }
            15 -> {
                val size = value as IntSize

                // Stores only the height as an Int and skips the write when it already matches;
                // the current value must be a Number or the cast throws.
                if (size.height != (mutable.value as Number).toInt()) mutable.value = size.height
            }
            16 -> {
                val value = value as String

                mutable.value = value
            }
            17 -> {
                val value = value as String

                // Inputs longer than 100 characters are dropped, not cut, so the previous text
                // stays.
                if (value.length <= 100) mutable.value = value
            }
            18 -> {
                val value = value as String

                // Same rule with a limit of 300 characters: longer input is ignored entirely.
                if (value.length <= 300) mutable.value = value
            }

            19 -> {

                // Requires the stored value to already be a FoodState and replaces it with a copy
                // carrying the new history text.
                mutable.value = (
                        mutable.value as FoodState
                        ).copy(history = value as String)
            }
            20 -> {
                val value = value as String

                mutable.value = value
            }
            21 -> {
                val value = value as String

                mutable.value = value
            }
            22 -> {
                val height = value as String

                mutable.value = height
            }
            23 -> {
                val new = value as FoodState
                val index = FoodDefaults.defaultValue

                mutable.value = new
            }
            24 -> {
                val it = value as FoodState
                val index = FoodDefaults.defaultValue

                mutable.value = it
            }
            25 -> {
                val it = value as FoodState
                val index = FoodDefaults.defaultValue

                mutable.value = it
            }
            26 -> {
                val it = value as FoodState
                val index = FoodDefaults.defaultValue

                mutable.value = it
            }
            27 -> {
                val offset = value as Offset
                val index = FoodDefaults.defaultValue

                // The offset is not used; any call just sets the flag to true.
                mutable.value = true
            }
            28 -> {
                val size = value as IntSize

                // Stores only the width as an Int, dropping the height.
                mutable.value = size.width
            }
            else ->
            {
                // Same as mode 28: keeps only the width.
                val size = value as IntSize
                mutable.value = size.width
            }
        }
    }
}
