package com.talsania.aiassistant

import android.app.Application
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import unnamed.AdWrapper
import unnamed.AppContainer
import unnamed.DispatchingLambda
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Application: starts Firebase, makes the app's container, starts Koin with the app's modules
 * and gives WorkManager its configuration.
 */
class AIAnywhereApplication : Application(), Configuration.Provider {
    var adWrapper: AdWrapper? = null
    lateinit var appContainer: AppContainer

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Firebase's init provider is not merged into this manifest, so the default app starts here.
        FirebaseApp.initializeApp(this)
        appContainer = AppContainer(this)
        stopKoin()
        @Suppress("UNCHECKED_CAST")
        startKoin(DispatchingLambda(this, 0) as KoinApplication.() -> Unit)
    }

    companion object {
        lateinit var instance: AIAnywhereApplication
        val isMobileAdsInitializeCalled = AtomicBoolean(false)
    }
}
