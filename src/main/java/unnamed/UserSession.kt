package unnamed

/** The signed-in user as the chat reads it (the stored user id). */
class UserSession(private val preferences: AppPreferences) {
    class User(val id: String)

    fun getUser() = User(preferences.userId)
}
