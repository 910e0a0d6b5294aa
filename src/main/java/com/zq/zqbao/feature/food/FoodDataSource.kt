package com.zq.zqbao.feature.food

import android.content.Context
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.FoodCategoryData
import com.zq.zqbao.data.remote.model.FoodItemData
import com.zq.zqbao.data.remote.model.FoodLogResponse
import com.zq.zqbao.data.remote.model.FoodRecordRequest
import com.zq.zqbao.data.remote.model.FoodSearchResponse
import com.zq.zqbao.data.remote.model.FoodTargetRequest
import com.zq.zqbao.data.remote.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The food log's server calls, and the search history ([searchHistory]) kept on the device. */
class FoodDataSource(private val apiService: ApiService, context: Context) {
    val searchHistory = FoodSearchController(context)

    private suspend fun <T> call(block: suspend () -> ApiResponse<T>): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val response = block()
            if (!response.isSuccess || response.data == null) throw IllegalStateException(response.msg ?: "请求失败")
            response.data
        }
    }

    suspend fun categories(): Result<List<FoodCategoryData>> = call { apiService.foodCategories() }

    suspend fun items(categoryId: Long?): Result<List<FoodItemData>> = call { apiService.foodItems(categoryId) }

    suspend fun search(keyword: String): Result<FoodSearchResponse> = call { apiService.searchFood(keyword) }

    suspend fun records(): Result<FoodLogResponse> = call { apiService.foodRecords() }

    suspend fun addRecord(foodId: Long, grams: Double): Result<FoodLogResponse> = call { apiService.addFoodRecord(FoodRecordRequest(foodId, grams)) }

    suspend fun deleteRecord(id: Long): Result<FoodLogResponse> = call { apiService.deleteFoodRecord(id) }

    suspend fun setTarget(targetKcal: Int): Result<FoodLogResponse> = call { apiService.setFoodTarget(FoodTargetRequest(targetKcal)) }
}
