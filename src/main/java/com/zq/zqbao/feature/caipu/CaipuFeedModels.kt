package com.zq.zqbao.feature.caipu

/** One playable video of the recipe video feed; [sort] orders and de-duplicates the feed. */
data class VideoEntry(val sort: Int, val name: String, val coverUrl: String, val id: Long, val videoUrl: String)

/** A widget (red packet, chest, ad) the feed shows after the video whose sort equals [targetIndex]. */
data class PendingWidgetItem(val targetIndex: Int, val sort: Int)

/** A row of the feed: a video at its position among the videos, or a widget placed after one. */
sealed class HomeFeedListItem {
    data class Video(val entry: VideoEntry, val index: Int) : HomeFeedListItem()
    data class Widget(val target: PendingWidgetItem, val hasSameSort: Boolean) : HomeFeedListItem()
}

/** The watched videos' ids and the playback position of the current one. */
data class PageProgress(val watchedIds: List<Long>, val positionMs: Long)

/** A rewarded ad load the feed waits on, by the flow type it pays for. */
data class PendingLoad(val flowType: Int, val startedAt: Long)

/** What a preload of a rewarded ad came to. */
data class PrefetchResult(val success: Boolean, val message: String)

/** What a shown rewarded ad came to for the waiting widget. */
data class AdResult(val success: Boolean, val code: Int, val message: String)
