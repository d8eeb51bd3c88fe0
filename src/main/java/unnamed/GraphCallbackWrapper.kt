/*
 * Routes one response object to one of four handlers chosen by the integer type fixed at
 * construction, and casts data to whatever that branch expects. Types 0 and 1 record report ids
 * with SerializationErrors once the response passes a success check. Type 2 copies token fields
 * into a RefreshResult, and any other type builds a FacebookProfile for the owner's secondary
 * listener. Each type must be paired with matching data, because every branch casts data without
 * checking it first.
 */
package unnamed

import android.util.Log
import com.facebook.b0
import com.facebook.i0
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class GraphCallbackWrapper(
    val data: Any?,
    val type: Int
) : b0 {
    override fun a(response: i0) {
        when (type) {
            0 -> {
                // Result for a batch of reports
                try {
                    // The branch goes on only when c is null and d holds a success key equal to
                    // true. A missing key makes getBoolean throw JSONException, which the empty
                    // catch swallows, so nothing is recorded.
                    if (response.c != null || response.d?.getBoolean("success") != true)
                        return
                    // Each item only has its reportId read, and an empty list records nothing.
                    data as ArrayList<ReportItem>
                    data.forEach {
                        SerializationErrors.record(it.reportId)
                    }
                } catch (e: JSONException) {

                }
            }
            1 -> {
                // Result for a single instrument report
                try {
                    if (response.c != null || response.d?.getBoolean("success") != true)
                        return
                    data as InstrumentData
                    SerializationErrors.record(data.reportId)
                } catch (e: JSONException) {
                }
            }
            2 -> {
                // Handle access refresh result handler
                data as RefreshResult
                // Absent keys give defaults (empty string, 0, or null for graph_domain), so fields
                // already in data are overwritten, not kept. When d is null, data is left
                // unchanged.
                response.d?.let { resultObject: JSONObject ->
                    data.accessToken = resultObject.optString("access_token")
                    data.expiresAt = resultObject.optInt("expires_at")
                    data.expiresIn = resultObject.optInt("expires_in")
                    data.dataAccessExpirationTime =
                        resultObject.optLong("data_access_expiration_time")
                    data.graphDomain = resultObject.optString("graph_domain", null)
                }
            }
            else -> {
                // Profile fields returned after a Facebook login
                val callback = data as ResultCallback2? ?: return
                val result = response.b ?: return@a
                callback.owner.let {
                    it as TypedHolder
                    // A missing or non-string field falls back to an empty string, so the profile
                    // is still built, possibly with blank fields. Only the name lookup prints its
                    // stack trace.
                    val id = try {
                        result.getString("id")
                    } catch (e: Exception) {
                        ""
                    } ?: ""
                    val email = try {
                        result.getString("email")
                    } catch (e: Exception) {
                        ""
                    } ?: ""
                    val firstName = try {
                        result.getString("first_name")
                    } catch (e: Exception) {
                        ""
                    } ?: ""
                    val lastName = try {
                        result.getString("last_name")
                    } catch (e: Exception) {
                        ""
                    } ?: ""
                    val name = try {
                        result.getString("name")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    } ?: ""
                    val avatar = ""
                    Log.d(
                        "authorizationInfo",
                        FacebookProfile(id, email, firstName, lastName, name, avatar).toString()
                    )
                    it.secondary?.onFacebookLoginSuccess(
                        FacebookProfile(id, email, firstName, lastName, name, avatar),
                        LoginSource.DEFAULT
                    )
                }
            }
        }
    }
}
