package unnamed

import android.app.Application
import android.content.Context
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.core.registry.InstanceRegistry
import org.koin.dsl.binds

// The app's names for Koin (io.insert-koin 4.2.2) types, as used by DispatchingLambda's start-up branch.
typealias DiApplication = KoinApplication
typealias DiLogger = org.koin.core.logger.Logger
typealias LogLevel = org.koin.core.logger.Level
typealias DiComponent = InstanceRegistry

/** The Koin instance of a started KoinApplication. */
val KoinApplication.container: Koin
    get() = koin

/** Whether definitions may be overridden; KoinApplication keeps this flag private. */
val KoinApplication.allowOverride: Boolean
    get() = try {
        KoinApplication::class.java.getDeclaredField("allowOverride").let {
            it.isAccessible = true
            it.getBoolean(this)
        }
    } catch (e: ReflectiveOperationException) {
        true
    }

/** The logger of a Koin instance. */
@OptIn(KoinInternalApi::class)
val Koin.data: DiLogger
    get() = logger

@OptIn(KoinInternalApi::class)
val Koin.registry: InstanceRegistry
    get() = instanceRegistry

/** The definitions held by the registry. */
val InstanceRegistry.data: Map<String, *>
    get() = instances

object ModuleBuilders {
    @JvmStatic
    fun module(declaration: (Module) -> Unit): Module = org.koin.dsl.module(moduleDeclaration = declaration)
}

/**
 * Declares the Android context: variant 0 binds an Application as Context and Application,
 * variant 1 declares a plain Context.
 */
class ContextModuleDefinition(private val context: Context, private val variant: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        if (variant == 0) {
            module.single { context } binds arrayOf(Context::class, Application::class)
        } else {
            module.single { context }
        }
    }
}

/** The app's Koin modules; no class of the app resolves its dependencies through Koin. */
object AppModules {
    @JvmField
    val modules: List<Module> = emptyList()
}
