package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage

/**
 * The reader's websocket listener: a chapter or minute reward granted by the server
 * ("novel.chapter.reward", "novel.reading.reward") plays the coin animation once per reward key.
 */
class NovelSocketListener(private val viewModel: NovelViewModel) : SocketHelper.MessageListener {
    override fun onMessage(message: WsMessage) {
        if (message.type != "novel.chapter.reward" && message.type != "novel.reading.reward") {
            return
        }
        val data = message.data as? Map<*, *> ?: return
        val amount = NovelViewModel.firstDouble(data, "grantedCoin", "coin", "coinAmount") ?: return
        val bookId = NovelViewModel.firstLong(data, "bookId")
        val chapterId = NovelViewModel.firstLong(data, "chapterId")
        val source = if (message.type == "novel.chapter.reward") "chapter" else "minute"
        val fallback = data["msgId"] ?: message.msgId
        val key = if (source == "chapter") {
            NovelViewModel.coinRewardKey(source, bookId, chapterId, amount, fallback)
        } else {
            NovelViewModel.coinRewardKey(source, null, null, amount, fallback)
        }
        viewModel.playChapterCoinAnimation(amount, bookId, chapterId, source, key)
    }
}
