package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import com.zq.zqbao.data.remote.model.CaipuVideoListResponse
import com.zq.zqbao.data.remote.model.RecipeCategoryData
import com.zq.zqbao.data.remote.model.RecipeCollectRequest
import com.zq.zqbao.data.remote.model.RecipeData
import com.zq.zqbao.data.remote.model.RecipePageResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The recipe screens' server calls: category lists, search, detail, the user's collection and the video feed. */
class CaipuRepository @Inject constructor(private val apiService: ApiService) {

    private suspend fun <T> call(block: suspend () -> ApiResponse<T>): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val response = block()
            if (!response.isSuccess || response.data == null) throw IllegalStateException(response.msg ?: "请求失败")
            response.data
        }
    }

    suspend fun categories(): Result<List<RecipeCategoryData>> = call { apiService.caipuCategories() }

    /** A page of a category (null for all), filtered by [keyword] when one is given. */
    suspend fun recipes(categoryId: Long?, keyword: String?, page: Int, pageSize: Int): Result<RecipePageResponse> =
        call { apiService.caipuRecipes(categoryId, keyword?.trim()?.takeIf { it.isNotEmpty() }, page, pageSize) }

    suspend fun collections(page: Int, pageSize: Int): Result<RecipePageResponse> = call { apiService.caipuCollections(page, pageSize) }

    suspend fun detail(recipeId: Long): Result<CaipuDetailResponse> = call { apiService.caipuRecipeDetail(recipeId) }

    /** Collects or uncollects a recipe; answers the recipe as the server now has it. */
    suspend fun setCollected(recipeId: Long, collected: Boolean): Result<RecipeData> =
        call { if (collected) apiService.caipuCollect(RecipeCollectRequest(recipeId)) else apiService.caipuUncollect(recipeId) }

    /** A page of the video feed; a failed request answers an empty page, which leaves the feed empty. */
    suspend fun fetchVideoList(page: Int, pageSize: Int): CaipuVideoListResponse =
        fetchVideoList(page, pageSize, false).getOrElse { CaipuVideoListResponse(page = page, pageSize = pageSize) }

    /** A page of the video feed, or the failure; nothing is cached here, so a [refresh] asks the server as every call does. */
    suspend fun fetchVideoList(page: Int, pageSize: Int, refresh: Boolean): Result<CaipuVideoListResponse> =
        call { apiService.caipuVideos(page, pageSize) }
}

/** The video feed's name for the same repository (the DI graph hands [CaipuWsHandler] a [CaipuRepository]). */
typealias CaipuVideoRepository = CaipuRepository
