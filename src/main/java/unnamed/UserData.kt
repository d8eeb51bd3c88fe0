/*
 * Serializable user account record; only username and profilePictureUrl may be null.
 */
package unnamed

import java.io.Serializable

data class UserData(
    val userId:String,
    val username: String?,
    val profilePictureUrl: String?,
    val googleIdToken: String,
    val googleUserId: String
) : Serializable
