package unnamed

/**
 * The authentication screen as its fragments see it (the screen also calls it LoginHost): moves
 * between sign-in, sign-up and reset, and starts the social sign-ins.
 */
interface AuthListener {
    fun back()
    fun signIn()
    fun signUp()
    fun resetPassword()
    fun googleSignIn()
    fun facebookSignIn()
    fun auth()
}

typealias LoginHost = AuthListener
typealias ObserverAdapter = LiveDataObserver
typealias LoginObserver = LoginLauncherObserver
typealias ActivityInitializer = ActionThunk
typealias ResultRegistry = androidx.activity.result.ActivityResultRegistry
