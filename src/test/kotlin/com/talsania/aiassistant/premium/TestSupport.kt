package com.talsania.aiassistant.premium

import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.talsania.aiassistant.AIAnywhereApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication() as AIAnywhereApplication
val prefs get() = app.appContainer.preferences

fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The activities started since the last call, oldest first. */
fun startedActivities(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

/** A bought, not yet acknowledged subscription, as Google Play reports it. */
fun paidPurchase(productId: String) = Purchase(
    """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"$productId","purchaseTime":1,""" +
        """"purchaseState":0,"purchaseToken":"token-$productId","acknowledged":false}""",
    "signature",
)
