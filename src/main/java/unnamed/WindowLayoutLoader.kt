package unnamed

import androidx.window.extensions.WindowExtensionsProvider
import androidx.window.extensions.layout.WindowLayoutComponent

/**
 * Provides the [WindowLayoutComponent] from the window extensions.
 */
object WindowLayoutLoader : () -> WindowLayoutComponent? {

    /**
     * Loads the [WindowLayoutComponent] if window extensions are available,
     * else returns `null`.
     */
    fun loadWindowLayoutComponent(): WindowLayoutComponent? {
        // A null class loader means the availability check cannot run, so no component is loaded.
        val loadingClassLoader = WindowExtensionsChecker::class.java.classLoader
        // The availability check runs before the provider is touched, so absent extension classes
        // are never loaded.
        return if (
            loadingClassLoader != null &&
            WindowExtensionsChecker.isWindowLayoutComponentAvailable(loadingClassLoader)
        ) {
            try {
                val windowExtensions = WindowExtensionsProvider.getWindowExtensions()
                windowExtensions.windowLayoutComponent
            } catch (e: UnsupportedOperationException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * @return the component if it is loaded, else `null`
     */
    override fun invoke(): WindowLayoutComponent? {
        // Each call repeats the full lookup.
        return loadWindowLayoutComponent()
    }

}
