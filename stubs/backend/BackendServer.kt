/*
 * Stand-in for the app's backend: the server behind the https://app.*.example/... URLs the app
 * calls (auth, user, conversation, category, chat, ...). It answers in the backend's envelope
 * {"code", "message", "data"} and keeps its state in memory (fresh at every start).
 *
 * Run (from the project directory, after a build into <build dir>):
 *      M=~/.m2/repository
 *      java -cp <build dir>/classes:$M/com/google/code/gson/gson/2.15.0/gson-2.15.0.jar:\
 *        $M/org/jetbrains/kotlin/kotlin-stdlib/2.3.21/kotlin-stdlib-2.3.21.jar:\
 *        $M/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar \
 *        backend.BackendServerKt [port]
 *      (port: the argument, else the port of -Dbackend.url / $BACKEND_URL, else 8787);
 *      then run the app with -Dbackend.url=http://127.0.0.1:<port> (or BACKEND_URL).
 * Tests: val url = BackendServer.start(0); System.setProperty("backend.url", url); ...;
 *        BackendServer.stop().
 *
 * Extension point (add endpoints without editing this file): create stubs/backend/<Area>Routes.kt
 *
 *     package backend
 *     object ChatRoutes : RouteModule {
 *         override fun register(routes: RouteTable) {
 *             val conversations = mutableMapOf<String, Any>()      // state: fresh per start
 *             routes.post("/aieverywhere/api/v1/conversation/") { call ->
 *                 val user = call.user()                          // 401 unless a valid token
 *                 val body = call.json()                          // request body (JsonObject)
 *                 answer(data = mapOf("conversation_id" to "..."))
 *             }
 *             routes.get("/aieverywhere/api/v1/conversation/{id}") { call -> answer(data = call.params["id"]) }
 *         }
 *     }
 *
 * At start the server registers every object or class in package backend whose name ends in
 * "Routes" and implements RouteModule (AccountRoutes is one). Paths are matched without host;
 * "{name}" matches one path segment (call.params), the query is call.query. A handler returns
 * answer(code, message, data) (HTTP 200) or reply(status, body), or throws Refused.
 * Accounts: call.user() / BackendServer.accounts (users, tokens) for the signed-in user.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.JarURLConnection
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.Executors

/** One area's endpoints. */
interface RouteModule {
    fun register(routes: RouteTable)
}

/** A handler's answer: HTTP status and a body written as JSON. */
class Reply(val status: Int, val body: Any?)

/** The backend's envelope, sent with HTTP 200. */
fun answer(code: Int = 200, message: String = "OK", data: Any? = null) = Reply(200, mapOf("code" to code, "message" to message, "data" to data))

fun reply(status: Int, body: Any?) = Reply(status, body)

/** Thrown by a handler to refuse a request (e.g. no valid token: 401). */
class Refused(val status: Int, val code: Int, message: String) : RuntimeException(message)

class Call(val exchange: HttpExchange, val params: Map<String, String>) {
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.path
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=", "").decode() }
    val body: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }

    fun json(): JsonObject = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject

    /** A string field of the JSON body, "" when absent. */
    fun field(name: String): String = json().get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    val bearerToken: String?
        get() = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    /** The signed-in user; refuses with 401 without a valid access token. */
    fun user(): Accounts.User = BackendServer.accounts.userFor(bearerToken)
        ?: throw Refused(401, 401, "Invalid or missing access token")

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")
}

class RouteTable {
    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()

    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, split(path), handler)
    }

    fun get(path: String, handler: (Call) -> Reply) = route("GET", path, handler)
    fun post(path: String, handler: (Call) -> Reply) = route("POST", path, handler)
    fun put(path: String, handler: (Call) -> Reply) = route("PUT", path, handler)
    fun delete(path: String, handler: (Call) -> Reply) = route("DELETE", path, handler)

    internal fun find(method: String, path: String): Pair<(Call) -> Reply, Map<String, String>>? {
        val segments = split(path)
        for (route in routes) {
            if (route.method != method || route.segments.size != segments.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.segments.indices.all { i ->
                val pattern = route.segments[i]
                if (pattern.startsWith("{") && pattern.endsWith("}")) {
                    params[pattern.substring(1, pattern.length - 1)] = segments[i]; true
                } else pattern == segments[i]
            }
            if (matches) return route.handler to params
        }
        return null
    }

    private fun split(path: String) = path.split("/").filter { it.isNotEmpty() }
}

/** The users and their tokens. */
class Accounts {
    class User(
        val id: String,
        var username: String,
        var email: String,
        var fullName: String,
        var passwordHash: String? = null,
        var googleId: String? = null,
        var facebookId: String? = null
    )

    val users = mutableListOf<User>()
    val accessTokens = mutableMapOf<String, User>()
    val refreshTokens = mutableMapOf<String, User>()
    private val random = SecureRandom()

    fun byLogin(name: String): User? = users.find { it.username.equals(name, true) || it.email.equals(name, true) }
    fun byEmail(email: String): User? = users.find { it.email.equals(email, true) }
    fun byUsername(username: String): User? = users.find { it.username.equals(username, true) }
    fun userFor(token: String?): User? = token?.let { accessTokens[it] }

    fun create(username: String, email: String, fullName: String, password: String? = null): User {
        val user = User(randomHex(12), username, email, fullName)
        password?.let { user.passwordHash = hash(it) }
        users += user
        return user
    }

    /** A free username from a wish (e.g. an e-mail's name part). */
    fun freeUsername(wish: String): String {
        val base = wish.filter { it.isLetterOrDigit() || it == '_' || it == '.' }.ifEmpty { "user" }
        var name = base
        var n = 1
        while (byUsername(name) != null) name = base + n++
        return name
    }

    fun hash(password: String): String {
        val salt = randomHex(8)
        return salt + ":" + digest(salt, password)
    }

    fun checkPassword(user: User, password: String): Boolean {
        val stored = user.passwordHash ?: return false
        return MessageDigest.isEqual(stored.substringAfter(":").toByteArray(), digest(stored.substringBefore(":"), password).toByteArray())
    }

    /** New access and refresh tokens for the user. */
    fun issueTokens(user: User): Pair<String, String> {
        val access = randomHex(32)
        val refresh = randomHex(32)
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return access to refresh
    }

    private fun digest(salt: String, password: String) =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

    private fun randomHex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}

object BackendServer {
    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: java.util.concurrent.ExecutorService? = null
    var accounts = Accounts()
        private set

    /** Starts on 127.0.0.1:port (0: any free port) with fresh state; returns the base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        accounts = Accounts()
        val routes = RouteTable()
        modules().forEach { it.register(routes) }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        // One thread: the in-memory state needs no locks.
        http.executor = Executors.newSingleThreadExecutor()
        executor = http.executor as java.util.concurrent.ExecutorService
        http.createContext("/") { exchange -> handle(routes, exchange) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        executor?.shutdown()
        executor = null
    }

    private fun handle(routes: RouteTable, exchange: HttpExchange) {
        val reply = try {
            val found = routes.find(exchange.requestMethod, exchange.requestURI.path)
            if (found == null) reply(404, mapOf("code" to 404, "message" to "Not found", "data" to null))
            else found.first(Call(exchange, found.second))
        } catch (e: Refused) {
            reply(e.status, mapOf("code" to e.code, "message" to e.message, "data" to null))
        } catch (e: Exception) {
            e.printStackTrace()
            reply(400, mapOf("code" to 400, "message" to (e.message ?: "Bad request"), "data" to null))
        }
        // A ByteArray body is an image (PromptRoutes' placeholder icons), sent as it is.
        val image = reply.body as? ByteArray
        val bytes = image ?: gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (image != null) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Every RouteModule named backend.*Routes on the class path. */
    private fun modules(): List<RouteModule> {
        val loader = BackendServer::class.java.classLoader
        val names = sortedSetOf<String>()
        for (url in loader.getResources("backend")) {
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.let { names.addAll(it) }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                    .map { it.name }.filter { it.startsWith("backend/") && it.count { c -> c == '/' } == 1 }
                    .forEach { names += it.removePrefix("backend/") }
            }
        }
        return names.filter { it.endsWith("Routes.class") }.mapNotNull { name ->
            val type = Class.forName("backend." + name.removeSuffix(".class"), true, loader)
            if (!RouteModule::class.java.isAssignableFrom(type)) return@mapNotNull null
            val instance = type.declaredFields.find { it.name == "INSTANCE" }?.get(null) ?: type.getDeclaredConstructor().newInstance()
            instance as RouteModule
        }
    }
}

fun main(args: Array<String>) {
    val setting = System.getProperty("backend.url") ?: System.getenv("BACKEND_URL")
    val port = args.firstOrNull()?.toInt() ?: setting?.let { URI(it).port.takeIf { p -> p > 0 } } ?: 8787
    println("Backend stand-in at " + BackendServer.start(port))
}
