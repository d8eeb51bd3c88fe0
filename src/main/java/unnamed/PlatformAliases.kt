/*
 * Shorter names for WorkManager's one-time request builder, ActivityCompat and an untyped result
 * launcher.
 */
package unnamed

typealias WorkRequestBuilder = androidx.work.OneTimeWorkRequest.Builder
typealias WorkScheduler = androidx.work.WorkManager
typealias PermissionCompat = androidx.core.app.ActivityCompat
typealias ActivityLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
