/*
 * Wraps the novel backend's endpoints and turns their DTOs into UI models. Each public method,
 * unless it returns early on empty input, makes one ApiService call and passes the envelope
 * through unwrapResponse, which throws IllegalStateException when the call failed or carried no
 * data. The companion's toBook, toChapter, parseTab and gc helpers then map the payload.
 * Parameters are clamped before sending: pages are at least 1, page sizes are bounded and batches
 * are capped at 50 distinct ids. The URLs built here only feed log lines, while ApiService
 * receives the raw parameters. The only instance state is a Gson used for log text and a lazily
 * loaded seed category list that gc reads.
 */
package com.app.feature.novel

import android.content.Context

import androidx.compose.ui.graphics.Color

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.NovelBatchBookIdsRequest
import com.zq.zqbao.data.remote.model.NovelBookDetailDto
import com.zq.zqbao.data.remote.model.NovelBookshelfActionRequest
import com.zq.zqbao.data.remote.model.NovelCategoryDto
import com.zq.zqbao.data.remote.model.NovelChapterMetaDto
import com.zq.zqbao.data.remote.model.NovelReadingProgressRequest
import com.zq.zqbao.data.remote.model.NovelTabDto
import com.zq.zqbao.data.remote.response.ApiResponse

import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Caches no results apart from the seed categories, so every call goes to the network and failures
 * surface as exceptions from unwrapResponse.
 */
class NovelRepository(
    private val context: Context,
    private val apiService: ApiService
) {
    /**
     * Used only to render requests and responses into log strings. Its output never feeds a
     * returned value.
     */
    private val gson = Gson()
    /**
     * Evaluated once, on the first gc call, and reused for every later category normalization.
     * Because loadCategories returns an empty list, the seeds are empty.
     */
    private val lazyCategories = lazy { loadCategories() }

    /**
     * A null book list in a successful response yields an empty list. A failed envelope throws
     * instead of returning empty.
     */
    suspend fun getBookshelf(): List<BookItem> {
        val url = buildApiUrl("app/novel/bookshelf")
        logDebug("书架页请求地址: GET $url")
        val response = apiService.getNovelBookshelf()
        logDebug("" + gson.toJson(response))
        val data = response.unwrapResponse("")
        return data.books.orEmpty().map { it.toBook() }
    }

    suspend fun getHistory(): List<BookItem> {
        val url = buildApiUrl("app/novel/history")
        logDebug("" + url)
        val response = apiService.getNovelHistory()
        logDebug("" + gson.toJson(response))
        val data = response.unwrapResponse("")
        return data.books.orEmpty().map { it.toBook() }
    }

    /**
     * The unwrapped data is discarded. Success is signalled only by the absence of an exception.
     */
    suspend fun addToBookshelf(bookId: Long) {
        val body = NovelBookshelfActionRequest(bookId = bookId)
        val url = buildApiUrl("app/novel/bookshelf")
        logDebug("" + url)
        logDebug("" + gson.toJson(body))
        val response = apiService.addNovelBookshelf(body)
        logDebug("" + gson.toJson(response))
        response.unwrapResponse("")
    }

    /**
     * Sends the id in the path rather than in a body. The parameter map is built only so that the
     * log line looks like the other requests.
     */
    suspend fun removeFromBookshelf(bookId: Long) {
        logDebug("书架页移出书架请求地址: DELETE ${buildApiUrl("app/novel/bookshelf/$bookId")}")
        logDebug("" + gson.toJson(mapOf("bookId" to bookId)) + ", query={}, body={}")
        val response = apiService.removeNovelBookshelf(bookId)
        logDebug("" + gson.toJson(response))
        response.unwrapResponse("移出书架失败")
    }

    /**
     * Ids are deduplicated before the cap, keeping first-seen order. For example, 60 ids
     * containing 5 duplicates become 55 distinct ids, and the first 50 are sent. An empty or
     * all-empty input returns without any request.
     */
    suspend fun batchRemoveBookshelf(bookIds: List<Long>) {
        val normalized = bookIds.distinct().take(50)
        if (normalized.isEmpty()) return
        val body = NovelBatchBookIdsRequest(bookIds = normalized)
        val url = buildApiUrl("app/novel/bookshelf/batch-remove")
        logDebug("书架页批量移出书架请求地址: POST $url")
        logDebug("" + gson.toJson(body))
        val response = apiService.batchRemoveNovelBookshelf(body)
        logDebug("" + gson.toJson(response))
        response.unwrapResponse("批量移出书架失败")
    }

    /**
     * Follows the same dedupe, cap-at-50 and empty-input rules as batchRemoveBookshelf, but for
     * reading history.
     */
    suspend fun batchRemoveHistory(bookIds: List<Long>) {
        val normalized = bookIds.distinct().take(50)
        if (normalized.isEmpty()) return
        val body = NovelBatchBookIdsRequest(bookIds = normalized)
        val url = buildApiUrl("app/novel/history/batch-remove")
        logDebug("" + url)
        logDebug("" + gson.toJson(body))
        val response = apiService.batchRemoveNovelHistory(body)
        logDebug("" + gson.toJson(response))
        response.unwrapResponse("")
    }

    /**
     * Loads every home section in one request. The page and pageSize arguments only page the "good
     * books" list. The other sections (search hint, categories, ranking preview) come from the
     * same response on every call.
     */
    suspend fun getHome(gender: RankingGender, rankingKind: NovelRankingKind, page: Int, pageSize: Int): NovelHomeData {
        val audience = gender.aud()
        val ranking = rankingKind.tab()
        // A page of 0 or below is sent as 1.
        val recommendPage = maxOf(page, 1)
        // Sizes outside 1..30 are clamped. For example, 50 becomes 30 and 0 becomes 1.
        val normalizedPageSize = pageSize.coerceIn(1, 30)
        val requestParams = mapOf(
            "audience" to audience,
            "rankingType" to ranking,
            "recommendPage" to recommendPage,
            "recommendPageSize" to normalizedPageSize
        )
        val requestUrl = buildApiUrlWithQuery(
            path = "app/novel/home",
            query = requestParams
        )
        logDebug("首页请求地址: GET $requestUrl")
        logDebug("" + gson.toJson(requestParams) + ", body={}")
        // Later pages get extra log lines, since they are recommendation loads rather than a full
        // home refresh.
        if (page > 1) {
            logDebug("好书推荐请求地址: GET $requestUrl")
            logDebug("好书推荐请求参数: query=" + gson.toJson(requestParams) + ", body={}")
        }
        val response = apiService.getNovelHome(
            audience = audience,
            rankingType = ranking,
            recommendPage = recommendPage,
            recommendPageSize = normalizedPageSize
        )
        val data = response.unwrapResponse("加载小说首页失败")
        // Recomputed with the same rules as the request values, so the returned page and size
        // match exactly what was asked for.
        val resolvedGoodPage = maxOf(page, 1)
        val resolvedRecommendPageSize = pageSize.coerceIn(1, 30)
        val goodBooks = data.goodBooks?.books.orEmpty().map { it.toBook() }
        val pagination = data.goodBooks?.pagination
        // Prefers totalItems and falls back to total when the server sends only that one.
        val responseTotal = pagination?.totalItems ?: pagination?.total
        // When the server omits totalPages it is derived from the item count. For example, 95
        // items at a size of 30 give ceil(3.17) = 4 pages.
        val totalPages = pagination?.totalPages
            ?: responseTotal?.let { ceil(it.toFloat() / resolvedRecommendPageSize.coerceAtLeast(1)).toInt() }
        // An explicit server flag wins. Otherwise, with 4 total pages, page 3 has more and page 4
        // does not. With no totals at all, a full page of 30 books is taken to mean more may
        // follow, while a short or empty page stops paging.
        val hasMore = pagination?.hasMore ?: when {
            totalPages != null -> resolvedGoodPage < totalPages
            else -> goodBooks.size >= resolvedRecommendPageSize && goodBooks.isNotEmpty()
        }

        // The more-link text uses text, then title, then an empty value. Ranking tabs that
        // parseTab cannot recognize are dropped rather than failing the whole home load.
        return NovelHomeData(
            searchPlaceholder = data.search?.placeholder.nullIfBlank().orEmpty(),
            categories = gc(data.categories),
            showMore = data.categoryEntry?.enabled == true,
            moreText = data.categoryEntry?.text.takeUnless { it.isNullOrBlank() }
                ?: data.categoryEntry?.title.takeUnless { it.isNullOrBlank() }
                ?: "",
            rankingTypes = data.rankingPreview?.tabs.orEmpty().mapNotNull { parseTab(it) },
            rankingTitle = data.rankingPreview?.title.nullIfBlank().orEmpty(),
            moreRankingText = data.rankingPreview?.moreText.nullIfBlank().orEmpty(),
            goodBooksTitle = data.goodBooks?.title.takeUnless { it.isNullOrBlank() }.orEmpty(),
            rankingItems = data.rankingPreview?.books.orEmpty().map { it.toBook() },
            goodBooks = goodBooks,
            goodBooksPage = resolvedGoodPage,
            goodBooksPageSize = resolvedRecommendPageSize,
            goodBooksHasMore = hasMore
        ).also {
            // A summary log of counts and paging state, written after mapping so that it reflects
            // the returned data.
            logDebug(
                "" + response.code +
                    ", message=" + response.msg.orEmpty() +
                    ", rankingCount=" + it.rankingItems.size +
                    ", goodBooksCount=" + it.goodBooks.size +
                    ", goodBooksPage=" + resolvedGoodPage +
                    ", goodBooksHasMore=" + hasMore
            )
        }
    }

    /**
     * Unrecognized ranking types are skipped, and categories go through the same gc normalization
     * as the home page.
     */
    suspend fun getRankingMeta(gender: RankingGender): NovelRankingMetaData {
        val audience = gender.aud()
        val url = buildApiUrl("app/novel/ranking-meta")
        logDebug("小说排行元信息请求地址: GET $url")
        val params = mapOf("audience" to audience)
        logDebug("小说排行元信息请求参数: query=" + gson.toJson(params) + ", body={}")
        val response = apiService.getNovelRankingMeta(audience)
        logDebug("小说排行元信息请求返回: " + gson.toJson(response))
        val data = response.unwrapResponse("")
        val ranking = data.rankingTypes.orEmpty().mapNotNull { parseTab(it) }
        val categories = gc(data.categories)
        return NovelRankingMetaData(
            title = data.title.orEmpty(),
            subtitle = data.subtitle.orEmpty(),
            rankingTypes = ArrayList(ranking),
            categories = categories
        )
    }

    /**
     * Only audience and ranking kind are required. A null pageSize is left off the request so the
     * server chooses its own default.
     */
    suspend fun getRankings(
        gender: RankingGender,
        rankingKind: NovelRankingKind,
        categoryId: Long? = null,
        page: Int = 1,
        pageSize: Int? = null
    ): NovelRankingListData {
        val audience = gender.aud()
        val ranking = rankingKind.tab()
        // Ids of 0 or below count as no category filter and are sent as null. buildApiUrlWithQuery
        // then leaves them out of the logged URL.
        val safeCategoryId = categoryId?.takeIf { it > 0L }
        val requestParams = buildMap<String, Any?> {
            put("audience", audience)
            put("rankingType", ranking)
            put("categoryId", safeCategoryId)
            put("page", maxOf(page, 1))
            if (pageSize != null) {
                put("pageSize", pageSize)
            }
        }
        logDebug("小说榜单请求地址: GET " + buildApiUrlWithQuery("app/novel/rankings", requestParams))
        logDebug("小说榜单请求参数: query=" + gson.toJson(requestParams) + ", body={}")
        // The page is clamped again here with the same rule as the logged value, so page 0 is
        // requested as page 1.
        val response = apiService.getNovelRankings(audience, ranking, safeCategoryId, maxOf(page, 1), pageSize)
        logDebug("小说榜单请求返回: " + gson.toJson(response))
        val data = response.unwrapResponse("加载排行榜失败")
        return NovelRankingListData(
            data.title.orEmpty(),
            data.subtitle.orEmpty(),
            data.rankingType.orEmpty(),
            ArrayList(data.books.orEmpty().map { it.toBook() })
        )
    }

    /**
     * The whole detail DTO goes through toBook, so missing fields get the same fallbacks as list
     * items.
     */
    suspend fun getBookDetail(bookId: Long): BookItem {
        val url = buildApiUrl("app/novel/books/$bookId")
        logDebug("小说详情请求地址: GET $url")
        val response = apiService.getNovelBookDetail(bookId)
        logDebug("小说详情请求返回: " + gson.toJson(response))
        val data = response.unwrapResponse("加载小说详情失败")
        return data.toBook()
    }

    /**
     * Always requests the first page of 30 results, with no category filter.
     */
    suspend fun searchBooks(query: String, gender: RankingGender): List<BookItem> {
        val audience = gender.aud()
        val q = query.trim().takeUnless { it.isBlank() }
        // An empty or whitespace-only query sends no keyword and sorts by recommendation. Any real
        // keyword sorts by hot reads.
        val rankingType = if (query.isBlank()) "RECOMMEND" else "HOT_READ"
        val safePage = 1
        val safePageSize = 30
        val requestParams = mapOf(
            "categoryId" to null,
            "audience" to audience,
            "keyword" to q,
            "sortBy" to rankingType,
            "page" to safePage,
            "pageSize" to safePageSize
        )
        val requestUrl = buildApiUrlWithQuery(
            path = "app/novel/books",
            query = requestParams
        )
        logDebug("搜索页请求地址: GET $requestUrl")
        logDebug("" + gson.toJson(requestParams) + ", body={}")
        // These copies hold the same values that were logged, so the request matches the logged
        // parameters.
        val gender2 = gender.aud()
        val q2 = q
        val rankingType2 = rankingType
        val safePage2 = safePage
        val safePageSize2 = safePageSize
        val response = apiService.getNovelBooks(
            categoryId = null,
            audience = gender2,
            keyword = q2,
            sortBy = rankingType2,
            page = safePage2,
            pageSize = safePageSize2
        )
        logDebug("" + gson.toJson(response))
        return response.unwrapResponse("搜索小说失败").books.orEmpty().map { it.toBook() }
    }

    /**
     * Returns null when the server has no chapter number for this book.
     */
    suspend fun getReadingProgress(bookId: Long): ReadProgress? {
        val url = buildApiUrl("app/novel/reading-progress/$bookId")
        logDebug("小说阅读进度请求地址: GET $url")
        val response = apiService.getNovelReadingProgress(bookId)
        logDebug("小说阅读进度请求返回: " + gson.toJson(response))
        val data = response.unwrapResponse("")
        // Converts the server's 1-based chapter number to a 0-based index, with the paragraph
        // offset reset to 0. For example, chapter 5 gives index 4, and chapter 0 or below clamps
        // to 0.
        return data.chapterNo?.minus(1)?.coerceAtLeast(0)?.let { ReadProgress(it, 0) }
    }

    /**
     * Page metadata falls back to the response itself. Without pagination the page is 1 and the
     * page size is the number of chapters returned.
     */
    suspend fun getChapters(bookId: Long): NovelChapterPage {
        val url = buildApiUrl("app/novel/books/$bookId/chapters")
        logDebug("小说加载目录接口地址: GET $url")
        val params = mapOf("bookId" to bookId)
        logDebug("小说加载目录接口参数: path=" + gson.toJson(params) + ", query={}, body={}")
        val response = apiService.getNovelChapters(bookId)
        logDebug("小说加载目录接口返回: " + gson.toJson(response))
        val data = response.unwrapResponse("")
        val pagination = data.pagination
        // Example: 0 chapters and no pagination give a raw size of 0. That raw value is returned
        // as pageSize, but the page count is computed with the size coerced to 1 so the division
        // never uses zero.
        val rawPageSize = (pagination?.pageSize ?: data.chapters.orEmpty().size)
        val resolvedPage = pagination?.page ?: 1
        val resolvedPageSize = rawPageSize.coerceAtLeast(1)
        val totalItems = pagination?.totalItems ?: pagination?.total
        val totalPages = pagination?.totalPages
            ?: totalItems?.let { ceil(it.toFloat() / resolvedPageSize).toInt() }
        return NovelChapterPage(
            chapters = ArrayList(data.chapters.orEmpty().map { it.toChapter() }),
            page = resolvedPage,
            pageSize = rawPageSize,
            total = totalItems,
            totalPages = totalPages
        )
    }

    /**
     * Unlike toChapter, this returns a chapter marked as loaded, carrying the real body text.
     */
    suspend fun getChapterContent(chapterId: Long): ChapterItem {
        val url = buildApiUrl("app/novel/chapters/$chapterId")
        logDebug("小说章节正文接口地址: GET $url")
        val params = mapOf("chapterId" to chapterId)
        logDebug("小说章节正文接口参数: path=" + gson.toJson(params) + ", query={}, body={}")
        val response = apiService.getNovelChapterContent(chapterId)
        logDebug("小说章节正文接口返回: " + gson.toJson(response))
        val data = response.unwrapResponse("加载章节正文失败")
        // Prefers chapterId over id, so the anchor and remoteId match the ones toChapter produced
        // for the same chapter in the table of contents.
        val id = data.chapterId ?: data.id
        val no = data.chapterNo ?: 0
        val title = data.title.orEmpty().ifBlank { no.chapterTitle() }
        // When the body is blank, a purchase hint is shown only if the server explicitly marked
        // the chapter unreadable. An unknown canRead keeps the blank body.
        val body = data.content.orEmpty().ifBlank {
            if (data.canRead == false) {
                "本章暂不可读，请购买或开通会员后继续阅读。"
            } else {
                ""
            }
        }
        // canRead defaults to true when absent, and isVip accepts boolean, numeric or string flags
        // through toFlag.
        return ChapterItem(
            title = title,
            content = body,
            id = id.toChapterAnchor(no),
            remoteId = id,
            chapterNo = no,
            canRead = data.canRead ?: true,
            isVip = data.isVip.toFlag(),
            price = data.price ?: 0,
            isContentLoaded = true
        )
    }

    /**
     * A missing tenant yields empty companyId and appId. The numeric companyId is converted to
     * text.
     */
    suspend fun getModuleStatus(): NovelStatusData {
        val url = buildApiUrl("app/novel/status")
        logDebug("小说模块状态请求地址: GET $url")
        val response = apiService.getNovelStatus()
        logDebug("小说模块状态请求返回: " + gson.toJson(response))
        val data = response.unwrapResponse("加载小说模块状态失败")
        return NovelStatusData(
            repositoryCount = data.repositoryCount,
            module = data.module.orEmpty(),
            status = data.status.orEmpty(),
            companyId = data.tenant?.companyId?.toString().orEmpty(),
            appId = data.tenant?.appId.orEmpty()
        )
    }

    /**
     * Inputs are clamped before sending: chapter number at least 1, paragraph index at least 0,
     * percent within 0..100. A blank device name is sent as null. Read-time fields are always sent
     * as zero.
     */
    suspend fun saveReadingProgress(bookId: Long, chapterId: Long, chapterNo: Int, paragraphIndex: Int, progressPercent: Float, deviceId: String, deviceName: String) {
        val body = NovelReadingProgressRequest(
            bookId = bookId,
            chapterId = chapterId,
            chapterNo = chapterNo.coerceAtLeast(1),
            paragraphIndex = paragraphIndex.coerceAtLeast(0),
            readMinutesDelta = 0,
            readTimeMs = 0,
            progressPercent = progressPercent.coerceIn(0f, 100f),
            deviceId = deviceId,
            deviceName = deviceName.trim().takeUnless { it.isBlank() }
        )
        val url = buildApiUrl("app/novel/reading-progress")
        logDebug("小说保存阅读进度请求地址: POST $url")
        logDebug("小说保存阅读进度请求参数: query={}, body=" + gson.toJson(body))
        val response = apiService.saveNovelReadingProgress(body)
        logDebug("小说保存阅读进度请求返回: " + gson.toJson(response))
        response.unwrapResponse("")
    }

    /**
     * Supplies the seed list behind lazyCategories, which gc uses as a fallback and as a source of
     * book counts.
     */
    private fun loadCategories(): List<NovelCategoryItem> {
        return emptyList()
    }

    /**
     * Normalizes server categories against the seed list. Seeds are indexed by id (only those with
     * one) and by name, so counts can be borrowed for matching entries.
     */
    private fun gc(list: List<NovelCategoryDto>?): List<NovelCategoryItem> {
        val seeds = lazyCategories.value
        val seedById = seeds.filter { it.id != null }.associateBy { it.id?.toLong() }
        val seedByName = seeds.associateBy { it.name }

        // An entry needs an id (categoryId before id) and a non-blank name (name before
        // categoryName), or it is dropped. If nothing survives, the seeds are returned unchanged.
        val normalized = list.orEmpty().mapNotNull { dto ->
            val id = dto.categoryId ?: dto.id ?: return@mapNotNull null
            val name = dto.name.orEmpty().ifBlank { dto.categoryName.orEmpty() }.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            NovelCategoryItem(
                id = id,
                name = name,
                bookCount = dto.bookCount
            )
        }.takeIf { it.isNotEmpty() } ?: return seeds

        // A missing count is taken from the seed with the same id, or else the same name.
        // Duplicates are removed by an id_name key, with a null id keyed as 0. Only categories
        // with more than 20 books are kept, so a count of 21 stays while 20 or null is dropped.
        return normalized.map { item ->
            val seed = item.id?.let { seedById[it] } ?: seedByName[item.name]
            item.copy(bookCount = item.bookCount ?: seed?.bookCount)
        }.distinctBy { "${it.id ?: 0L}_${it.name}" }.let { all ->
            all.filter { (it.bookCount ?: 0) > 20 }.ifEmpty {
                // Without any known book count the seed categories are used instead.
                if (all.none { item -> item.bookCount != null }) {
                    seeds
                } else {
                    emptyList()
                }
            }
        }
    }

    /**
     * Stateless helpers and constants shared by every instance. None of them touch the network.
     */
    companion object {
        private const val API_BASE_URL = "https://backend.example/api/"

        /**
         * Pairs of light and dark colors. toBook picks one per book from its title hash, so the
         * same title always gets the same gradient.
         */
        private val PALETTE = listOf(
            listOf(Color(0xFFE7EFFB), Color(0xFF628BE8)),
            listOf(Color(0xFFFFF2E8), Color(0xFFE24E3A)),
            listOf(Color(0xFFF4D6FF), Color(0xFFCE7BFF)),
            listOf(Color(0xFFFFE3C5), Color(0xFFFFB24C)),
            listOf(Color(0xFFE4F4EA), Color(0xFF58AA7A)),
            listOf(Color(0xFFEDE7FF), Color(0xFF7E69D8))
        )

        // Debug trace hook; emits nothing.
        private fun logDebug(message: String) {
        }

        /**
         * Maps the audience enum to the uppercase value the API expects. The when is exhaustive,
         * so a new enum constant will not compile until it is mapped here.
         */
        private fun RankingGender.aud(): String {
            return when (this) {
                RankingGender.All -> "ALL"
                RankingGender.Male -> "MALE"
                RankingGender.Female -> "FEMALE"
            }
        }

        /**
         * Produces the canonical ranking type string. parseTab accepts each of these values back,
         * and falls back to this when a tab carries no value of its own.
         */
        private fun NovelRankingKind.tab(): String {
            return when (this) {
                NovelRankingKind.Recommend -> "RECOMMEND"
                NovelRankingKind.Hot -> "HOT_READ"
                NovelRankingKind.New -> "NEW_BOOK"
                NovelRankingKind.Finished -> "COMPLETED"
                NovelRankingKind.Original -> "ORIGINAL"
                NovelRankingKind.Search -> "HOT_SEARCH"
                NovelRankingKind.Score -> "HIGH_SCORE"
            }
        }

        /**
         * Builds the full endpoint URL used in log lines and in the last-resort cover path.
         */
        private fun buildApiUrl(path: String): String {
            return API_BASE_URL.trimEnd(*charArrayOf()) + "/" + path.trimStart(*charArrayOf())
        }

        /**
         * Entries with null values are dropped and the rest are joined without URL encoding. For
         * example, audience=ALL with a null categoryId gives base?audience=ALL. When every value
         * is null, the bare URL is returned with no "?".
         */
        private fun buildApiUrlWithQuery(path: String, query: Map<String, Any?>): String {
            val baseUrl = buildApiUrl(path)
            val queryString = query.entries
                .filter { it.value != null }
                .joinToString("&") { "${it.key}=${it.value}" }
                .takeIf { it.isNotBlank() }
                ?: return baseUrl
            return "$baseUrl?$queryString"
        }

        /**
         * Absolute http(s) URLs pass through trimmed, and protocol-relative ones get an https
         * scheme. Relative paths are resolved against the API base, as below.
         */
        private fun String.normalizeCoverUrl(): String {
            val trimmed = trim()
            if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
                return trimmed
            }
            if (trimmed.startsWith("//")) {
                return "https:$trimmed"
            }
            // If the base URL cannot be parsed, the path is simply appended to it.
            val baseUrl = API_BASE_URL.toHttpUrlOrNull()
                ?: return API_BASE_URL.trimEnd(*charArrayOf()) + "/" + trimmed.trimStart(*charArrayOf())
            val path = trimmed.trimStart(*charArrayOf())
            // The port is written only when it is not the scheme's default. An https base on 443
            // gives no suffix, while one on 8443 gives ":8443".
            val defaultPort = if (baseUrl.scheme == "https") 443 else 80
            val portSuffix = baseUrl.port.takeIf { it != defaultPort }?.let { ":$it" }
            val origin = baseUrl.scheme + "://" + baseUrl.host + (portSuffix ?: "")
            // Paths that already include the api/ segment are resolved against the bare origin so
            // the segment is not doubled. For example, api/covers/1.jpg becomes
            // origin/api/covers/1.jpg.
            if (path.startsWith("api/")) {
                return "$origin/$path"
            }
            if (trimmed.startsWith("/")) {
                return "$origin/$path"
            }
            // Any other relative path is treated as relative to the API base.
            return API_BASE_URL.trimEnd(*charArrayOf()) + "/" + path
        }

        /**
         * A null count is treated as 0, and 0 or below gives an empty result. Counts from 1 to
         * 9999 are printed as-is with the suffix, for example 520. From 10000 up the value is
         * scaled to ten-thousands: 120300 gives 12.03, whose fraction is under 0.05, so the whole
         * number 12 is used.
         */
        private fun formatCount(count: Long?, suffix: String): String {
            val value = count ?: 0L
            if (value >= 10000L) {
                val tenThousands = value / 10000.0f
                val whole = tenThousands.toInt()
                val text = if (tenThousands - whole < 0.05f) whole.toString() else String.format("", tenThousands)
                return text + "" + suffix
            }
            if (value > 0L) {
                return "$value$suffix"
            }
            return ""
        }

        /**
         * Data is returned only when isSuccess holds and data is non-null. Otherwise it throws
         * with the server message, or with the caller's default when that message is null or
         * blank.
         */
        private fun <T> ApiResponse<T>.unwrapResponse(defaultMessage: String): T {
            return data?.takeIf { isSuccess } ?: throw IllegalStateException(msg?.takeIf { it.isNotBlank() } ?: defaultMessage)
        }

        /**
         * Turns blank or whitespace-only text into null so that ?: chains can fall through to the
         * next source.
         */
        private fun String?.nullIfBlank(): String? = this?.takeIf { it.isNotBlank() }

        private fun String.safeText(): String = com.bumptech.glide.d_2.l(this)

        /**
         * Chapter numbers below 1 are treated as chapter 1 when building the fallback title.
         */
        private fun Int.chapterTitle(): String {
            val index = if (this > 0) this else 1
            return "" + index + ""
        }

        /**
         * Prefers the server id, so the anchor stays stable even if chapters are renumbered. For
         * example, id 88 gives chapter_88. Without an id, the chapter number is used, such as
         * chapter_3.
         */
        private fun Long?.toChapterAnchor(chapterNo: Int): String {
            val stable = this?.let { "chapter_$it" } ?: "chapter_$chapterNo"
            return stable
        }

        /**
         * Prefixes the book id so that remote ids cannot collide with the title-based fallback ids
         * in toBook. For example, 42 becomes remote_42.
         */
        private fun Long.toRemoteId(): String = "remote_$this"

        /**
         * Reads a loosely typed flag. JSON null or a missing value counts as false, and objects or
         * arrays make asJsonPrimitive throw, which runCatching turns into false.
         */
        private fun JsonElement?.toFlag(): Boolean {
            val element = this ?: return false
            if (element.isJsonNull) return false
            return runCatching {
                val primitive = element.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    // Numbers are truncated by asInt before the comparison, so 2 is true while 0.5
                    // becomes 0 and is false.
                    primitive.isNumber -> primitive.asInt != 0
                    primitive.isString -> {
                        val value = primitive.asString.trim()
                        // Strings are trimmed and compared case-insensitively, so " Yes " and
                        // "TRUE" are true, while "0" or any other word is false.
                        value == "1" || value.equals("true", ignoreCase = true) || value.equals("yes", ignoreCase = true)
                    }

                    else -> false
                }
            }.getOrDefault(false)
        }

        /**
         * Returns null for tabs whose kind cannot be recognized, which lets callers drop them with
         * mapNotNull.
         */
        private fun parseTab(dto: NovelTabDto): NovelRankingTypeItem? {
            // The first non-null field is used even if it is blank, and a blank key matches no
            // kind. Uppercasing with Locale.ROOT makes "hot" and "HOT" equivalent, while the
            // Chinese labels match as written.
            val typeName = when ((dto.type ?: dto.code ?: dto.key ?: dto.value ?: dto.name ?: dto.label ?: dto.text).orEmpty().uppercase(Locale.ROOT)) {
                "RECOMMEND", "推荐", "推荐榜" -> NovelRankingKind.Recommend
                "HOT", "HOT_READ", "热读", "热读榜" -> NovelRankingKind.Hot
                "NEW", "NEWEST", "新书", "新书榜", "NEW_BOOK" -> NovelRankingKind.New
                "完结", "完结榜", "FINISHED", "COMPLETED" -> NovelRankingKind.Finished
                "原创", "原创榜", "ORIGINAL" -> NovelRankingKind.Original
                "热搜", "热搜榜", "SEARCH", "HOT_SEARCH" -> NovelRankingKind.Search
                "高分", "高分榜", "SCORE", "HIGH_SCORE" -> NovelRankingKind.Score
                else -> null
            } ?: return null
            // Only the code-like fields count as the tab's value. Display fields are not reused as
            // the type sent back to the API.
            val value = dto.type ?: dto.code ?: dto.key ?: dto.value
            // The label prefers display text and falls back to the raw value. A tab with neither
            // is dropped even when its kind was recognized.
            val title = dto.name.nullIfBlank()
                ?: dto.label.nullIfBlank()
                ?: dto.text.nullIfBlank()
                ?: value.nullIfBlank()
                ?: return null
            // Keeps the server's original casing for type when present, so "hot" stays "hot".
            // Otherwise it uses the canonical string from tab().
            return NovelRankingTypeItem(
                kind = typeName,
                type = value.nullIfBlank() ?: typeName.tab(),
                label = title,
                description = dto.description.orEmpty()
            )
        }

        /**
         * Maps book DTOs from list, search, shelf and detail endpoints into one model, choosing
         * among the alternative field names those endpoints use.
         */
        private fun NovelBookDetailDto.toBook(): BookItem {
            // Prefers bookId over id. The chosen value becomes both remoteId and the source of the
            // item id.
            val remoteId = bookId ?: id
            val safeTitle = title.orEmpty().safeText()
            // A non-blank categoryName from the server takes precedence over the value derived
            // from audience.
            val mappedCategory = categoryName.nullIfBlank()
                ?: when (audience?.uppercase(Locale.ROOT)) {
                    "FEMALE" -> ""
                    "MALE" -> ""
                    "ALL" -> ""
                    else -> ""
                }
            val mappedStatus = serialStatusText.nullIfBlank()
                ?: when (serialStatus?.uppercase(Locale.ROOT)) {
                    "ONGOING", "SERIALIZING", "UPDATING" -> ""
                    "END", "FINISHED", "COMPLETED" -> ""
                    else -> ""
                }
            // Prefers the server's preformatted score over the raw score. Both are plain strings.
            val mappedScore = displayScore.nullIfBlank() ?: score.nullIfBlank()
            // Reward-specific coin fields take precedence over the generic per-chapter and
            // per-minute ones.
            val chapterCoins = rewardCoinsPerChapter ?: coinsPerChapter
            val minuteCoins = rewardCoinsPerMinute ?: coinsPerMinute
            // The reward rule is trimmed and lowercased before matching, so " Minute " is compared
            // as "minute".
            val mappedRewardRule = (rewardMode ?: rewardRule)
                .orEmpty()
                .trim()
                .lowercase(Locale.ROOT)
            val mappedRewardMode = when {
                mappedRewardRule in setOf("minute", "time", "minutes", "by_minute", "read_time", "duration") ||
                    mappedRewardRule.contains("minute") || mappedRewardRule.contains("time") ||
                    mappedRewardRule.contains("") || mappedRewardRule.contains("") -> RewardMode.Minute

                mappedRewardRule in setOf("chapter", "chapters", "by_chapter") ||
                    mappedRewardRule.contains("chapter") || mappedRewardRule.contains("") -> RewardMode.Chapter

                minuteCoins != null && minuteCoins > 0 && (chapterCoins == null || chapterCoins <= 0) -> RewardMode.Minute
                else -> RewardMode.Chapter
            }
            // Tags hold just the category, or nothing when the category is blank.
            val tagList = mappedCategory.nullIfBlank()?.let { listOf(it) } ?: emptyList()
            // The chapter list comes from the first available source: the latest chapter, then a
            // chapter built from the DTO's own chapterNo, then one built from the reading
            // progress, and otherwise an empty list.
            val remoteChapters = latestChapter?.let { listOf(it.toChapter()) }
                ?: chapterNo?.let { no ->
                    listOf(
                        ChapterItem(
                            title = chapterTitle.orEmpty().ifBlank { no.chapterTitle() },
                            id = chapterId.toChapterAnchor(no),
                            remoteId = chapterId, chapterNo = no
                        )
                    )
                }
                ?: readingProgress?.let { progress ->
                    progress.chapterNo?.let { no ->
                        listOf(
                            ChapterItem(
                                title = progress.chapterTitle.orEmpty().ifBlank { no.chapterTitle() },
                                id = progress.chapterId.toChapterAnchor(no),
                                remoteId = progress.chapterId, chapterNo = no
                            )
                        )
                    }
                }
                ?: emptyList()
            // The item id falls back to the title, then to the DTO's hash, when there is no remote
            // id. inBookshelf is true if either the flag or a bookshelf id is present. A blank
            // cover falls back to the book's cover endpoint. chapterCount takes the largest
            // positive candidate: with chapterCount null, a latest chapter 12 and progress chapter
            // 8, it is 12.
            return BookItem(
                id = remoteId?.toRemoteId() ?: safeTitle.ifBlank { hashCode().toString() },
                remoteId = remoteId,
                title = safeTitle,
                author = authorName.nullIfBlank() ?: author.orEmpty(),
                category = mappedCategory,
                status = mappedStatus,
                score = mappedScore.orEmpty(),
                popularity = displayReadCount.nullIfBlank()
                    ?: readCountText.nullIfBlank()
                    ?: readCount?.let { formatCount(it, "") }
                    ?: historyReadCount?.let { formatCount(it.toLong(), "") }
                    ?: "",
                wordCount = formatCount(wordCount, ""),
                intro = intro.orEmpty(),
                tags = tagList,
                rewardText = when (mappedRewardMode) {
                    // Coin counts of 0 or below produce no reward text, and the same filtering
                    // applies to both stored coin fields.
                    RewardMode.Minute -> minuteCoins
                        ?.takeIf { it > 0 }
                        ?.let { "+$it" }

                    RewardMode.Chapter -> chapterCoins
                        ?.takeIf { it > 0 }
                        ?.let { "+$it" }
                }.orEmpty(),
                rewardMode = mappedRewardMode,
                rewardCoinsPerChapter = chapterCoins?.takeIf { it > 0 },
                rewardCoinsPerMinute = minuteCoins?.takeIf { it > 0 },
                rankNo = rank?.takeIf { it > 0 },
                shortLabel = shortLabel.nullIfBlank(),
                coverUrl = coverUrl.nullIfBlank()?.normalizeCoverUrl() ?: remoteId?.let { "app/novel/books/$it/cover".normalizeCoverUrl() } ?: "",
                inBookshelf = isInBookshelf == true || bookshelfId != null,
                lastReadAt = lastReadAt.nullIfBlank(),
                coverGradient = PALETTE[abs(safeTitle.hashCode()) % PALETTE.size],
                chapters = remoteChapters,
                chapterCount = listOfNotNull(
                    chapterCount?.takeIf { it > 0 },
                    remoteChapters.maxOfOrNull { it.chapterNo.takeIf { n -> n > 0 } ?: 0 }?.takeIf { it > 0 },
                    chapterNo?.takeIf { it > 0 },
                    readingProgress?.chapterNo?.takeIf { it > 0 }
                ).maxOrNull() ?: 0
            )
        }

        /**
         * Builds a chapter for the table of contents with placeholder text and isContentLoaded
         * false. getChapterContent later supplies the body under the same anchor id.
         */
        private fun NovelChapterMetaDto.toChapter(): ChapterItem {
            val id = chapterId ?: this.id
            val no = chapterNo ?: 0
            val title = this.title.orEmpty().ifBlank { no.chapterTitle() }
            return ChapterItem(
                title = title,
                content = "章节正文加载中…",
                id = id.toChapterAnchor(no),
                remoteId = id,
                chapterNo = no,
                canRead = canRead ?: true,
                isVip = isVip.toFlag(),
                price = price ?: 0,
                isContentLoaded = false
            )
        }
    }
}
