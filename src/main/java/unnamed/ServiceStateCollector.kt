package unnamed

import com.talsania.aiassistant.ui.services.floatings.ViewHolderService

// Forwards every value of the app state flow to the service's collector
suspend fun collectServiceState(service: ViewHolderService) {
    // Suspends until the flow completes or the caller is cancelled.
    AppController.serviceState.collect(ServiceCollector(service, 7))
}
