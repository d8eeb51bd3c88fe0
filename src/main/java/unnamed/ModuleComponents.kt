package unnamed

import android.content.Context

/** Definitions the app's Koin modules name (ModuleFactory): qualifiers and context-bound components. */
typealias StateHolder = org.koin.core.parameter.ParametersHolder
typealias ClassQualifier = org.koin.core.qualifier.TypeQualifier

interface ScopedComponent

interface ScopedService

/** The application context, for components made outside a screen. */
object AppContextProvider {
    fun getContext(): Context = App.instance

    fun handleCallback() {
    }
}

class ContextComponent(val context: Context)

class ComponentListener(val kind: Int)

class ConfiguredComponent(val context: Context) {
    var listener: ComponentListener? = null
}

class CallbackComponent(val context: Context) {
    var callback: (() -> Any)? = null
}
