/*
 * Stand-in backend: the account endpoints (sign-up, sign-in with password, Google or Facebook,
 * reset-password request, profile read and changes). Answers in the shapes the app's
 * ResLoginBasic / ResRegister / ResResetPassword / ResChangeNameUser / ResultServer read.
 * App codes: 200 ok, 401 wrong username or password, 1000 e-mail taken, 1001 username taken,
 * 404 unknown e-mail, 400 refused change. A missing or bad access token on /user/...: HTTP 401.
 * auth/access-token gives a signed-out device its own account and token ({"accessToken"}).
 */
package backend

import signin.SignInTokens
import java.time.Instant

object AccountRoutes : RouteModule {
    private const val AUTH = "/aieverywhere/api/v1/auth"
    private const val USER = "/aieverywhere/api/v1/user"

    /** The e-mails a reset-password mail went to since the start. */
    val resetMails = mutableListOf<String>()

    override fun register(routes: RouteTable) {
        resetMails.clear()

        routes.post("$AUTH/register") { call ->
            val accounts = BackendServer.accounts
            val username = call.field("username").trim()
            val email = call.field("email").trim()
            val password = call.field("password")
            when {
                username.isEmpty() || email.isEmpty() || password.isEmpty() -> answer(400, "Missing username, e-mail or password")
                accounts.byEmail(email) != null -> answer(1000, "Email already exists")
                accounts.byUsername(username) != null -> answer(1001, "Username already exists")
                else -> signedIn(accounts.create(username, email, call.field("full_name").trim(), password), "Registered")
            }
        }

        routes.post("$AUTH/basic") { call ->
            val accounts = BackendServer.accounts
            val user = accounts.byLogin(call.field("username").trim())
            if (user == null || !accounts.checkPassword(user, call.field("password"))) answer(401, "Incorrect username or password")
            else signedIn(user, "Signed in")
        }

        routes.post("$AUTH/resend-password") { call ->
            val email = call.field("email").trim()
            if (BackendServer.accounts.byEmail(email) == null) answer(404, "Email not found")
            else {
                resetMails += email
                answer(data = mapOf("email_sent" to email, "send_time" to Instant.now().toString()))
            }
        }

        routes.post("$AUTH/google") { call ->
            val claims = SignInTokens.verifyGoogleIdToken(call.field("id_token"))
                ?: throw Refused(401, 401, "Invalid Google ID token")
            val googleId = claims.get("sub").asString
            val email = claims.get("email").asString
            val accounts = BackendServer.accounts
            val user = accounts.users.find { it.googleId == googleId }
                ?: accounts.byEmail(email)
                ?: accounts.create(accounts.freeUsername(email.substringBefore("@")), email, claims.get("name")?.asString ?: "")
            user.googleId = googleId
            signedIn(user, "Signed in with Google")
        }

        routes.post("$AUTH/facebook") { call ->
            val facebookId = call.field("facebook_user_id")
            val email = call.field("email").trim()
            if (!SignInTokens.isFacebookUser(facebookId, email)) throw Refused(401, 401, "Unknown Facebook user")
            val accounts = BackendServer.accounts
            val user = accounts.users.find { it.facebookId == facebookId }
                ?: accounts.byEmail(email)
                ?: accounts.create(accounts.freeUsername(email.substringBefore("@")), email, call.field("full_name").trim())
            user.facebookId = facebookId
            signedIn(user, "Signed in with Facebook")
        }

        // A signed-out device's own account and access token.
        routes.post("$AUTH/access-token") { call ->
            val accounts = BackendServer.accounts
            val device = "device-" + call.field("param1").ifEmpty { throw Refused(400, 400, "Missing device id") }
            val user = accounts.byUsername(device) ?: accounts.create(device, "", call.field("param2"))
            reply(200, mapOf("accessToken" to accounts.issueTokens(user).first))
        }

        routes.get("$USER/profile") { call ->
            answer(data = mapOf("user_info" to userInfo(call.user())))
        }

        routes.post("$USER/update-info") { call ->
            val user = call.user()
            val accounts = BackendServer.accounts
            val fullName = call.field("full_name").trim()
            val email = call.field("email").trim()
            val username = call.field("username").trim()
            when {
                email.isNotEmpty() && accounts.byEmail(email).let { it != null && it != user } -> answer(1000, "Email already exists")
                username.isNotEmpty() && accounts.byUsername(username).let { it != null && it != user } -> answer(1001, "Username already exists")
                else -> {
                    if (fullName.isNotEmpty()) user.fullName = fullName
                    if (email.isNotEmpty()) user.email = email
                    if (username.isNotEmpty()) user.username = username
                    answer(message = "Updated", data = mapOf(
                        "email" to user.email, "full_name" to user.fullName, "username" to user.username,
                        "avatar_url" to "", "uuid" to user.id
                    ))
                }
            }
        }

        routes.post("$USER/update-password") { call ->
            val user = call.user()
            val accounts = BackendServer.accounts
            val newPassword = call.field("new_password")
            when {
                !accounts.checkPassword(user, call.field("old_password")) -> answer(400, "Old password is incorrect")
                newPassword.length < 6 -> answer(400, "New password must be at least 6 characters")
                else -> {
                    user.passwordHash = accounts.hash(newPassword)
                    answer(message = "Password updated", data = "")
                }
            }
        }
    }

    private fun userInfo(user: Accounts.User) =
        mapOf("user_id" to user.id, "username" to user.username, "email" to user.email, "full_name" to user.fullName)

    /** The sign-in answer: new tokens and the user's info. */
    private fun signedIn(user: Accounts.User, message: String): Reply {
        val (access, refresh) = BackendServer.accounts.issueTokens(user)
        return answer(message = message, data = mapOf("access_token" to access, "refresh_token" to refresh, "user_info" to userInfo(user)))
    }
}
