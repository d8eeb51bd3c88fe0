/*
 * Runs Google sign-in for the authentication screen in three steps. SignInWithGoogleHelper.signIn
 * asks the Identity SignInClient for an account chooser. GoogleSignInTask launches that chooser
 * through the activity's signInLauncher, or, when none came back, passes a cancelled result
 * straight to GoogleSignInResultHandler. The handler turns an OK result into UserData and sends
 * its ID token, with the view model's device id and name, to loginWithGoogle. Every failure before
 * that call ends the same way: isLoggingIn false, loading off and an error toast.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import com.anywhere.ai.R
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.talsania.aiassistant.datas.models.ReqLoginGoogle
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The Identity sign-in the authentication screen uses: asks the sign-in service for its account
 * chooser, and reads the chosen account's credential from the chooser's answer.
 */
class SignInWithGoogleHelper(private val context: Context, private val client: SignInClient) {
    /** The account chooser to show, or null when the sign-in service does not answer. */
    suspend fun signIn(): IntentSender? = suspendCancellableCoroutine { continuation ->
        val request = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(context.getString(R.string.google_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(false)
            .build()
        // On success, resumes with the chooser's IntentSender. On failure, prints the trace and
        // resumes with null instead of throwing, so callers see failure only as null. The request
        // offers every account on the device, not just ones already authorized, and disables
        // auto-select, so the user always picks.
        client.beginSignIn(request)
            .addOnSuccessListener { continuation.resume(it.pendingIntent.intentSender) }
            .addOnFailureListener { it.printStackTrace(); continuation.resume(null) }
    }

    /** The chosen account, from the chooser's answer. */
    fun signInWithIntent(intent: Intent?): UserData {
        // getSignInCredentialFromIntent throws ApiException when the intent carries no usable
        // credential. The result handler catches it.
        val credential = client.getSignInCredentialFromIntent(intent)
        // The credential id fills both the first and the last field. A missing ID token becomes an
        // empty string, not null.
        return UserData(
            credential.id,
            credential.displayName,
            credential.profilePictureUri?.toString(),
            credential.googleIdToken ?: "",
            credential.id
        )
    }
}

/** Starts the Google sign-in: shows the service's account chooser through the screen's launcher. */
class GoogleSignInTask(private val activity: AuthenticationActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Casts viewModel2's value to SignInWithGoogleHelper. signIn suspends until the sign-in
        // service answers.
        val intentSender = (activity.viewModel2.value as SignInWithGoogleHelper).signIn()
        if (intentSender == null) {
            // A null sender is treated like a cancelled chooser, so the handler's error path
            // resets the screen and shows the toast.
            GoogleSignInResultHandler(activity).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        } else {
            activity.signInLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
        }
    }
}

/** The account chooser's answer: the account's ID token goes to the backend. */
class GoogleSignInResultHandler(private val activity: AuthenticationActivity) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Throws ClassCastException if anything but an ActivityResult is delivered.
        val answer = result as ActivityResult
        val viewModel = activity.viewModel()
        val userData = try {
            // Any resultCode other than RESULT_OK, including backing out of the chooser, gives
            // null without reading the intent. Exceptions from reading the credential also give
            // null.
            if (answer.resultCode == Activity.RESULT_OK) (activity.viewModel2.value as SignInWithGoogleHelper).signInWithIntent(answer.data) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (userData == null) {
            // isLoggingIn and the loading state are reset before the toast, leaving the screen as
            // it was before the attempt.
            activity.isLoggingIn = false
            viewModel.isLoading.update(false)
            Toast.makeText(activity, activity.getString(R.string.an_error_occurred_please_try_again_later), Toast.LENGTH_LONG).show()
            return
        }
        // Only the ID token reaches the request, together with the device id and name; the other
        // UserData fields are not used.
        val request = ReqLoginGoogle(userData.googleIdToken, viewModel.deviceId, viewModel.deviceName)
        // Runs in lifecycleScope, so the call is cancelled when the activity's lifecycle is
        // destroyed.
        activity.lifecycleScope.launch {
            loginWithGoogle(viewModel, "https://app.backend.example/aieverywhere/api/v1/auth/google", request)
        }
    }
}
