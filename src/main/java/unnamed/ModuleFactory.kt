package unnamed

import com.talsania.aiassistant.ui.services.floatings.screenCircling.CirclingView

/**
 * Lambda holder; [type] selects the value that [invoke] produces.
 */
class ModuleFactory(@JvmField val type: Int) : () -> Any {
    /**
     * Types 4 and 5 return the app's container (the screens' injected component), types 0–3, 6 and
     * 23 return a new StateHolder on every call, and 7–9 and 14–22 return Unit. Any
     * other type not listed, including 29 and negatives, calls handleCallback.
     */
    override fun invoke(): Any {
        return when (type) {
            4, 5 -> App.instance.appContainer
            0, 1, 2, 3, 6 -> StateHolder()
            7, 8, 9 -> Unit
            10 -> ClassQualifier(ScopedComponent::class)
            11 -> ClassQualifier(CirclingView::class)
            // Group 1 captures the digits of the producer's buffer format.
            12 -> Regex("The producer output buffer format 0x(\\d+) doesn't match the ImageReader's configured buffer format 0x\\d+")
            13 -> ClassQualifier(ScopedService::class)
            14, 15, 16, 17, 18, 19, 20, 21, 22 -> Unit
            23 -> StateHolder()
            24 -> ClassQualifier(AppContextProvider::class)
            25 -> InstanceFactory.create()
            26 -> {
                val context = AppContextProvider.getContext()
                ContextComponent(context)
            }
            27 -> {
                val context = AppContextProvider.getContext()
                val component = ConfiguredComponent(context)
                component.listener = ComponentListener(0)
                component
            }
            28 -> {
                val context = AppContextProvider.getContext()
                val component = CallbackComponent(context)
                // Type 29 falls through to the else branch, so this callback runs
                // AppContextProvider.handleCallback.
                component.callback = ModuleFactory(29)
                component
            }
            else -> {
                AppContextProvider.handleCallback()
                Unit
            }
        }
    }
}
