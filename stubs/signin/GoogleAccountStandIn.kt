/*
 * Stand-in for Google's account chooser (the Identity sign-in service), which can't answer here.
 * signInResult(...) is the Intent the chooser hands back for the chosen account: a
 * SignInCredential (the e-mail as id, the name, an ID token from SignInTokens) and a success
 * Status, in the extras Identity's SignInClient.getSignInCredentialFromIntent reads.
 */
package signin

import android.content.Intent
import android.os.Parcel
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer

object GoogleAccountStandIn {
    fun signInResult(email: String, name: String, audience: String): Intent {
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 1, email, false)
        SafeParcelWriter.writeString(parcel, 2, name, false)
        SafeParcelWriter.writeString(parcel, 7, SignInTokens.googleIdToken(email, name, audience), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val credential = SignInCredential.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return Intent().also {
            SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, it, "status")
            SafeParcelableSerializer.serializeToIntentExtra(credential, it, "sign_in_credential")
        }
    }
}
