/*
 * Packs three click handlers into one function object: a reader theme toggle, an opener for the
 * reading table of contents, and the lucky-wheel watch-video button. Each factory stores its
 * arguments in the untyped slots target, position and extra, tagged with a sourceType, and invoke
 * casts them back according to that tag. The constructor is private, so only the factories build
 * instances, which keeps each tag paired with the slot types its branch expects.
 */
package com.app.feature.novel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.zq.zqbao.feature.fuli.FuliViewModel

/**
 * 小说阅读菜单与福利转盘按钮的点击回调。
 */
class NovelMenuAction private constructor(
    private val viewModel: ViewModel,
    private val target: Any?,
    private val position: Int,
    private val sourceType: Int,
    private val extra: Any?,
) : () -> Unit {
    /**
     * A sourceType matching no branch does nothing.
     */
    override fun invoke() {
        when (sourceType) {
            TYPE_THEME_DISPATCH -> {
                val currentSettings = extra as ReaderSettings
                // The tracked label is chosen from the theme captured when the action was built,
                // before any change is applied.
                val label = if (currentSettings.theme == PageTheme.Dark) "切换日间模式" else "切换夜间模式"
                val viewModel = viewModel as NovelViewModel
                viewModel.trackEvent(sourceAction = label, sourceChannel = CHANNEL, readingBook = target as BookItem?, fallbackSlot = position)
                viewModel.updateReaderSettings {
                    // Flips based on the captured settings rather than on the settings passed into
                    // the lambda; a Dark theme becomes Light and any other theme becomes Dark.
                    it.copy(theme = if (currentSettings.theme == PageTheme.Dark) PageTheme.Light else PageTheme.Dark)
                }
            }

            TYPE_OPEN_TOC -> {
                val viewModel = viewModel as NovelViewModel
                val readingBook = target as BookItem?
                viewModel.trackEvent(sourceAction = "打开阅读目录", sourceChannel = CHANNEL, readingBook = readingBook, fallbackSlot = position)
                @Suppress("UNCHECKED_CAST")
                val isMenuVisible = extra as MutableState<Boolean>
                // Only ever sets the shared visibility state to true; closing it is left to
                // whoever owns that state.
                isMenuVisible.value = true
            }

            TYPE_LUCKY_WHEEL -> {
                // Here position carries remainingCount, so a count of 3 yields remainingCount=3 in
                // the reported string.
                val extraParams = "source=lucky_wheel_button,action=watch_video_click,remainingCount=$position"
                (viewModel as FuliViewModel).reportEvent(10031, extraParams)
                // 沿 ContextWrapper 链向下查找所在的 Activity
                var context = target as Context
                // Stays null when the chain ends at a Context that is neither an Activity nor a
                // ContextWrapper.
                var activity: Activity? = null
                while (true) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    if (context !is ContextWrapper) {
                        break
                    }
                    context = context.baseContext
                }
                @Suppress("UNCHECKED_CAST")
                val callback = extra as (Activity?) -> Unit
                // The callback runs after the event is reported and must accept a null Activity.
                callback.invoke(activity)
            }
        }
    }

    companion object {
        private const val CHANNEL = "小说阅读"
        /**
         * Each tag selects one branch in invoke and fixes what target, position and extra hold.
         */
        private const val TYPE_THEME_DISPATCH = 0
        private const val TYPE_OPEN_TOC = 1
        private const val TYPE_LUCKY_WHEEL = 2

        /**
         * target holds the reading book, position the fallback slot, and extra a snapshot of the
         * settings.
         */
        fun theme(viewModel: NovelViewModel, settings: ReaderSettings, readingBook: BookItem?, fallbackSlot: Int): NovelMenuAction {
            return NovelMenuAction(
                viewModel = viewModel,
                target = readingBook,
                position = fallbackSlot,
                sourceType = TYPE_THEME_DISPATCH,
                extra = settings,
            )
        }

        fun readerToc(
            viewModel: NovelViewModel,
            readingBook: BookItem?,
            fallbackSlot: Int,
            tocVisible: MutableState<Boolean>,
        ): NovelMenuAction {
            return NovelMenuAction(
                viewModel = viewModel,
                target = readingBook,
                position = fallbackSlot,
                sourceType = TYPE_OPEN_TOC,
                extra = tocVisible,
            )
        }

        /**
         * context goes into target and remainingCount into position, where it is reused for the
         * report string.
         */
        fun luckyWheel(viewModel: FuliViewModel, remainingCount: Int, onWatchVideo: (Activity?) -> Unit, context: Context): NovelMenuAction {
            return NovelMenuAction(
                viewModel = viewModel,
                target = context,
                position = remainingCount,
                sourceType = TYPE_LUCKY_WHEEL,
                extra = onWatchVideo,
            )
        }
    }
}
