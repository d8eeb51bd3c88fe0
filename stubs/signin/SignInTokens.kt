/*
 * Stand-in for the Google and Facebook sign-in services' tokens (the services can't answer
 * here). The stand-in services sign what they hand out with a key only they and the stand-in
 * backend (stubs/backend) know, as the real services sign theirs:
 *  - Google: an ID token "header.payload.signature" (base64url JSON, HMAC-SHA256) naming the
 *    account (sub, email, name) and the app's client id (aud); it expires after an hour.
 *  - Facebook: the user id the login reports for an account, derived from its e-mail.
 * The backend accepts only what verifyGoogleIdToken / isFacebookUser confirm.
 */
package signin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignInTokens {
    private val key = SecretKeySpec("sign-in stand-in key".toByteArray(), "HmacSHA256")

    private fun sign(text: String): ByteArray = Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(text.toByteArray())

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** The Google account id for an e-mail (the "sub" of its ID tokens). */
    fun googleUserId(email: String): String = sign("google:" + email.lowercase()).joinToString("") { (it.toInt() and 0xff).toString() }.take(21)

    fun googleIdToken(email: String, name: String, audience: String): String {
        val now = System.currentTimeMillis() / 1000
        val payload = JsonObject().apply {
            addProperty("iss", "accounts.sign-in.example")
            addProperty("aud", audience)
            addProperty("sub", googleUserId(email))
            addProperty("email", email)
            addProperty("name", name)
            addProperty("iat", now)
            addProperty("exp", now + 3600)
        }
        val body = base64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + base64(payload.toString().toByteArray())
        return body + "." + base64(sign(body))
    }

    /** The token's claims when the stand-in service issued it and it has not expired, else null. */
    fun verifyGoogleIdToken(token: String): JsonObject? {
        val parts = token.split(".")
        if (parts.size != 3) return null
        if (!java.security.MessageDigest.isEqual(base64(sign(parts[0] + "." + parts[1])).toByteArray(), parts[2].toByteArray())) return null
        val claims = try {
            Gson().fromJson(String(Base64.getUrlDecoder().decode(parts[1])), JsonObject::class.java)
        } catch (e: Exception) {
            return null
        }
        if (claims.get("exp").asLong < System.currentTimeMillis() / 1000) return null
        return claims
    }

    /** The Facebook user id the login reports for the account with this e-mail. */
    fun facebookUserId(email: String): String = sign("facebook:" + email.lowercase()).joinToString("") { (it.toInt() and 0xff).toString() }.take(16)

    fun isFacebookUser(userId: String, email: String): Boolean = userId.isNotEmpty() && userId == facebookUserId(email)
}
