package server

import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import com.zq.zqbao.data.remote.model.CaipuVideoItem
import com.zq.zqbao.data.remote.model.CaipuVideoListResponse
import com.zq.zqbao.data.remote.model.RecipeCategoryData
import com.zq.zqbao.data.remote.model.RecipeData
import com.zq.zqbao.data.remote.model.RecipePageResponse

/** The recipe part of [ServerState]: the recipe library by category, each user's collection and the video feed. */
class CaipuServerState {
    class Recipe(val id: Long, val title: String, val categoryId: Long, val ingredients: List<String>, val steps: List<String>) {
        val collectors = linkedSetOf<Long>()
    }

    val categories = linkedMapOf(1L to "家常菜", 2L to "汤羹", 3L to "面食", 4L to "甜品")
    val recipes = linkedMapOf<Long, Recipe>()
    /** Each user's collection, newest first. */
    val collections = hashMapOf<Long, MutableList<Long>>()
    val videos = mutableListOf<CaipuVideoItem>()

    init {
        listOf(
            "番茄炒蛋" to 1L, "红烧肉" to 1L, "宫保鸡丁" to 1L, "鱼香肉丝" to 1L, "紫菜蛋花汤" to 2L, "番茄牛腩汤" to 2L,
            "排骨玉米汤" to 2L, "西红柿鸡蛋面" to 3L, "葱油拌面" to 3L, "韭菜猪肉饺子" to 3L, "双皮奶" to 4L, "红豆沙" to 4L,
        ).forEachIndexed { i, (title, category) ->
            val id = i + 1L
            recipes[id] = Recipe(id, title, category, listOf("${title}主料", "盐", "油"), listOf("备好${title}的食材", "下锅烹制", "装盘"))
        }
        recipes.values.forEachIndexed { i, r ->
            videos += CaipuVideoItem(100L + r.id, i + 1, "${r.title}做法", "https://cdn.example/caipu/${r.id}.jpg", "https://cdn.example/caipu/${r.id}.mp4")
        }
    }

    private fun dto(r: Recipe, user: ServerState.User) = RecipeData(
        r.id, r.title, "https://cdn.example/caipu/${r.id}.jpg", r.categoryId, categories[r.categoryId].orEmpty(),
        "${r.title}的家常做法", r.ingredients, r.steps, r.collectors.size, user.id in r.collectors,
    )

    private fun page(list: List<Recipe>, call: ServerState.Call): RecipePageResponse {
        val page = call.int("page", 1).coerceAtLeast(1)
        val size = call.int("pageSize", 20).coerceIn(1, 50)
        return RecipePageResponse(list.drop((page - 1) * size).take(size).map { dto(it, call.me) }, page, size, list.size)
    }

    private fun recipe(id: Long) = recipes[id] ?: throw ServerState.ApiError(40404, "菜谱不存在")

    fun categoryList() = categories.map { (id, name) -> RecipeCategoryData(id, name, recipes.values.count { it.categoryId == id }) }

    /** A category's recipes (all without one), those whose title holds the keyword when one is given. */
    fun list(call: ServerState.Call): RecipePageResponse {
        val category = call.query("categoryId")?.toLongOrNull()?.takeIf { it > 0 }
        if (category != null && category !in categories) throw ServerState.ApiError(40405, "分类不存在")
        val keyword = call.query("keyword")?.trim()
        return page(recipes.values.filter { (category == null || it.categoryId == category) && (keyword.isNullOrEmpty() || it.title.contains(keyword)) }, call)
    }

    fun detail(call: ServerState.Call, id: Long): CaipuDetailResponse {
        val r = recipe(id)
        return CaipuDetailResponse(dto(r, call.me), recipes.values.filter { it.categoryId == r.categoryId && it.id != id }.take(4).map { dto(it, call.me) })
    }

    fun collection(call: ServerState.Call) = page(collections[call.me.id].orEmpty().map { recipe(it) }, call)

    fun collect(call: ServerState.Call): RecipeData {
        val r = recipe(call.body.text("recipeId")?.toLongOrNull() ?: throw ServerState.ApiError(400, "缺少菜谱ID"))
        if (r.collectors.add(call.me.id)) collections.getOrPut(call.me.id) { mutableListOf() }.add(0, r.id)
        return dto(r, call.me)
    }

    fun uncollect(call: ServerState.Call, id: Long): RecipeData {
        val r = recipe(id)
        if (!r.collectors.remove(call.me.id)) throw ServerState.ApiError(400, "未收藏该菜谱")
        collections[call.me.id]?.remove(id)
        return dto(r, call.me)
    }

    fun videoPage(call: ServerState.Call): CaipuVideoListResponse {
        val page = call.int("page", 1).coerceAtLeast(1)
        val size = call.int("pageSize", 8).coerceIn(1, 50)
        return CaipuVideoListResponse(videos.drop((page - 1) * size).take(size), page, size, (videos.size + size - 1) / size)
    }
}
