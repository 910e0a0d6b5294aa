package server

import com.zq.zqbao.data.remote.model.FoodCategoryData
import com.zq.zqbao.data.remote.model.FoodItemData
import com.zq.zqbao.data.remote.model.FoodLogResponse
import com.zq.zqbao.data.remote.model.FoodRecordData
import com.zq.zqbao.data.remote.model.FoodSearchResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The food log part of [ServerState]: the food library and each user's records and energy target by day. */
class FoodServerState(private val state: ServerState) {
    val categories = linkedMapOf(1L to "主食", 2L to "肉蛋", 3L to "蔬果", 4L to "饮品")
    val foods = mutableListOf(
        FoodItemData(1, "米饭", 1, 116.0), FoodItemData(2, "馒头", 1, 223.0), FoodItemData(3, "全麦面包", 1, 246.0),
        FoodItemData(4, "鸡蛋", 2, 144.0), FoodItemData(5, "鸡胸肉", 2, 133.0), FoodItemData(6, "牛肉", 2, 125.0),
        FoodItemData(7, "苹果", 3, 53.0), FoodItemData(8, "西兰花", 3, 36.0), FoodItemData(9, "香蕉", 3, 93.0),
        FoodItemData(10, "牛奶", 4, 65.0), FoodItemData(11, "豆浆", 4, 31.0), FoodItemData(12, "苹果汁", 4, 47.0),
    )
    var defaultTargetKcal = 2000
    var maxGrams = 5000.0
    private var nextId = 1L
    val records = hashMapOf<Long, MutableMap<String, MutableList<FoodRecordData>>>()
    val targets = hashMapOf<Long, Int>()

    private fun format(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(time))
    private fun todays(user: ServerState.User) = records.getOrPut(user.id) { hashMapOf() }.getOrPut(format(state.clock()).take(10)) { mutableListOf() }

    fun categoryList() = categories.map { (id, name) -> FoodCategoryData(id, name) }

    fun items(call: ServerState.Call) = call.query("categoryId")?.toLongOrNull().let { c -> foods.filter { c == null || it.categoryId == c } }

    /** Foods whose name contains the keyword (blank keywords are refused). */
    fun search(call: ServerState.Call): FoodSearchResponse {
        val keyword = call.query("keyword")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ServerState.ApiError(400, "请输入关键词")
        val list = foods.filter { it.name.contains(keyword, ignoreCase = true) }
        return FoodSearchResponse(keyword, list, list.size)
    }

    fun log(user: ServerState.User): FoodLogResponse {
        val list = todays(user)
        return FoodLogResponse(format(state.clock()).take(10), list.reversed(), list.sumOf { it.kcal }, targets[user.id] ?: defaultTargetKcal)
    }

    fun add(call: ServerState.Call): FoodLogResponse {
        val food = foods.firstOrNull { it.id == call.body.text("foodId")?.toLongOrNull() } ?: throw ServerState.ApiError(400, "食物不存在")
        val grams = call.body.text("grams")?.toDoubleOrNull()?.takeIf { it > 0 && it <= maxGrams } ?: throw ServerState.ApiError(400, "重量无效")
        todays(call.me) += FoodRecordData(nextId++, food, grams, Math.round(food.kcalPer100g * grams / 10.0) / 10.0, format(state.clock()))
        return log(call.me)
    }

    fun delete(call: ServerState.Call, id: Long): FoodLogResponse {
        if (!todays(call.me).removeIf { it.id == id }) throw ServerState.ApiError(404, "记录不存在")
        return log(call.me)
    }

    fun target(call: ServerState.Call): FoodLogResponse {
        val target = call.body.text("targetKcal")?.toIntOrNull()?.takeIf { it in 800..5000 } ?: throw ServerState.ApiError(400, "目标热量需在800到5000千卡之间")
        targets[call.me.id] = target
        return log(call.me)
    }
}
