/*
 * Stand-in for the Facebook login and Graph profile services, which can't answer here.
 * loginResult(...) is the profile the app's Facebook callback builds from a login and the Graph
 * "me" answer, for the account with this e-mail; its user id is the one SignInTokens issues,
 * so the stand-in backend accepts it.
 */
package signin

import unnamed.LoginResult

object FacebookAccountStandIn {
    fun loginResult(email: String, name: String): LoginResult {
        val id = SignInTokens.facebookUserId(email)
        return LoginResult(id, name, email, "https://www.facebook.example/$id")
    }
}
