/*
 * Stand-in backend: the prompt library. Categories and their ready-made templates come from the
 * data file stubs/backend/prompts_seed.json; per user it keeps the user's own prompts (create,
 * edit, delete in a category; the first category lists all of them), favourite and quick-action
 * (liked) flags and the order of each category's prompts, all in memory. Also the custom prompt
 * icons and plain placeholder images for every icon path. Answers in the shapes ResCategory /
 * ResCreatePromt / ResLikePrompt / ResReorderPrompt / ResIconPrompt read. App codes: 200 ok, 400
 * missing name, 404 unknown category or prompt. A missing or bad access token: HTTP 401, except on
 * the category list, which then shows only the ready-made templates.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

object PromptRoutes : RouteModule {
    private const val CATEGORY = "/aieverywhere/api/v1/category"

    /** A user's own prompt (the ReqCreatPrompt fields) in a category. */
    class UserPrompt(var categoryId: String, val userId: String, val fields: JsonObject, val created: Long)

    private val gson = Gson()
    private lateinit var seed: JsonObject
    val userPrompts = mutableListOf<UserPrompt>()
    private val favorites = mutableMapOf<String, MutableSet<String>>()
    private val liked = mutableMapOf<String, MutableSet<String>>()
    private val order = mutableMapOf<String, MutableMap<String, List<String>>>()

    override fun register(routes: RouteTable) {
        seed = JsonParser.parseString(seedFile().readText()).asJsonObject
        userPrompts.clear()
        favorites.clear()
        liked.clear()
        order.clear()

        // Without a signed-in user only the ready-made templates are listed.
        routes.get("$CATEGORY/") { call ->
            val userId = BackendServer.accounts.userFor(call.bearerToken)?.id.orEmpty()
            answer(data = mapOf("categories" to categories().map { category(it, userId) }))
        }

        routes.post("$CATEGORY/{categoryId}/prompt") { call ->
            val user = call.user()
            val categoryId = call.params.getValue("categoryId")
            val body = call.json()
            when {
                categories().none { it.get("id").asString == categoryId } -> answer(404, "Category not found")
                body.string("prompt_name").isBlank() -> answer(400, "Missing prompt name")
                else -> {
                    if (body.string("prompt_id").isBlank()) body.addProperty("prompt_id", "up_" + System.nanoTime())
                    userPrompts.removeAll { it.userId == user.id && it.fields.string("prompt_id") == body.string("prompt_id") }
                    userPrompts += UserPrompt(categoryId, user.id, body, System.currentTimeMillis())
                    answer(message = "Created", data = mapOf("category_id" to categoryId))
                }
            }
        }

        routes.put("$CATEGORY/{categoryId}/prompt") { call ->
            val user = call.user()
            val categoryId = call.params.getValue("categoryId")
            val body = call.json()
            val prompt = userPrompts.find { it.userId == user.id && it.fields.string("prompt_id") == body.string("prompt_id") }
            when {
                prompt == null -> answer(404, "Prompt not found")
                categories().none { it.get("id").asString == categoryId } -> answer(404, "Category not found")
                body.string("prompt_name").isBlank() -> answer(400, "Missing prompt name")
                else -> {
                    for ((name, value) in body.entrySet()) prompt.fields.add(name, value)
                    prompt.categoryId = categoryId
                    answer(message = "Updated", data = mapOf("category_id" to categoryId))
                }
            }
        }

        routes.delete("$CATEGORY/{categoryId}/prompt") { call ->
            val user = call.user()
            val promptId = call.query["prompt_id"].orEmpty()
            val removed = userPrompts.removeAll { it.userId == user.id && it.fields.string("prompt_id") == promptId }
            if (!removed) answer(404, "Prompt not found")
            else answer(message = "Deleted", data = mapOf("category_id" to call.params.getValue("categoryId")))
        }

        routes.put("$CATEGORY/{categoryId}/prompt/{promptId}/favorite") { call ->
            flag(call, favorites, call.json().get("is_favorite")?.asBoolean ?: false)
        }

        routes.put("$CATEGORY/{categoryId}/prompt/{promptId}/like") { call ->
            flag(call, liked, call.json().get("liked")?.asBoolean ?: false)
        }

        routes.put("$CATEGORY/{categoryId}/prompt/order") { call ->
            val user = call.user()
            val categoryId = call.params.getValue("categoryId")
            val category = categories().find { it.get("id").asString == categoryId }
                ?: return@put answer(404, "Category not found")
            val ids = call.json().getAsJsonArray("prompt_ids")?.map { it.asString } ?: emptyList()
            order.getOrPut(user.id) { mutableMapOf() }[categoryId] = ids
            answer(data = mapOf("prompt_id" to "", "templates" to listOf(category(category, user.id))))
        }

        for (prefix in listOf("/ai", "/aieverywhere")) {
            routes.get("$prefix/api/v1/category/user_custom_icons/") { _ ->
                answer(data = mapOf("links" to seed.getAsJsonArray("custom_icons")))
            }
        }

        routes.get("/icons/{kind}/{name}") { _ -> reply(200, placeholder) }
        routes.get("/{prefix}/icons/{kind}/{name}") { _ -> reply(200, placeholder) }
    }

    private fun categories(): List<JsonObject> = seed.getAsJsonArray("categories").map { it.asJsonObject }

    /**
     * A category as the user sees it: the user's own prompts first, then the ready-made ones, in
     * the user's order. The first category also lists all of the user's own prompts (the app edits,
     * deletes, reorders and adds to quick action prompts only there), each under its own category
     * id, and lists first those the user added to quick action (liked): the app's quick prompts
     * are its first three.
     */
    private fun category(category: JsonObject, userId: String): Map<String, Any?> {
        val categoryId = category.get("id").asString
        val first = categories().first().get("id").asString == categoryId
        val own = userPrompts.filter { it.userId == userId && (first || it.categoryId == categoryId) }.sortedByDescending { it.created }
            .map { template(it.fields, it.categoryId, userId, true) }
        val ready = category.getAsJsonArray("templates").map { template(it.asJsonObject, categoryId, userId, false) }
        val ids = order[userId]?.get(categoryId).orEmpty()
        val templates = (own + ready).sortedBy { ids.indexOf(it["prompt_id"]).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            .sortedBy { !(first && it["liked"] == true) }
        return mapOf(
            "id" to categoryId,
            "category_code" to category.string("category_code"),
            "category_name" to category.string("category_name"),
            "category_icon" to category.string("category_icon"),
            "templates" to templates,
        )
    }

    private fun template(fields: JsonObject, categoryId: String, userId: String, own: Boolean): Map<String, Any?> {
        val promptId = fields.string("prompt_id")
        return mapOf(
            "prompt_id" to promptId,
            "prompt_icon" to fields.string("prompt_icon"),
            "prompt_name" to fields.string("prompt_name"),
            "prompt_description" to fields.string("prompt_description"),
            "prompt_typing_guide" to (fields.getAsJsonArray("prompt_typing_guide")?.map { it.asString } ?: emptyList()),
            "prompt_commands_description" to fields.string("prompt_commands_description"),
            "category_id" to categoryId,
            "is_from_app" to own,
            "liked" to (liked[userId]?.contains(promptId) == true),
            "is_favorite" to (favorites[userId]?.contains(promptId) == true),
            "created_by" to if (own) userId else "admin",
        )
    }

    private fun flag(call: Call, flags: MutableMap<String, MutableSet<String>>, on: Boolean): Reply {
        val user = call.user()
        val categoryId = call.params.getValue("categoryId")
        val promptId = call.params.getValue("promptId")
        val known = userPrompts.any { it.userId == user.id && it.fields.string("prompt_id") == promptId } ||
            categories().any { c -> c.getAsJsonArray("templates").any { it.asJsonObject.string("prompt_id") == promptId } }
        if (!known) return answer(404, "Prompt not found")
        val set = flags.getOrPut(user.id) { mutableSetOf() }
        if (on) set += promptId else set -= promptId
        return answer(
            data = mapOf(
                "id" to promptId,
                "category_id" to categoryId,
                "liked" to (liked[user.id]?.contains(promptId) == true),
                "is_favorite" to (favorites[user.id]?.contains(promptId) == true),
            )
        )
    }

    private fun JsonObject.string(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** A plain 48 x 48 PNG for every icon. */
    private val placeholder: ByteArray by lazy {
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(0x3D, 0x5A, 0xFE)
        graphics.fillRect(0, 0, 48, 48)
        graphics.dispose()
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** stubs/backend/prompts_seed.json, looked up from the working directory upwards. */
    private fun seedFile(): File {
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null) {
            val file = File(dir, "stubs/backend/prompts_seed.json")
            if (file.isFile) return file
            dir = dir.parentFile
        }
        throw IllegalStateException("stubs/backend/prompts_seed.json not found")
    }
}
