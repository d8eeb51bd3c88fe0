/*
 * Checks the paywall, subscription screen, flash sale dialog, rewarded ad sheet and ad slots of
 * the app under Robolectric, with a BackendServer running but no billing store or ad network
 * answering. Tests read and set premium state through prefs, advance the main looper with idle,
 * and read started screens with startedActivities; Play purchases are built with paidPurchase. A
 * product query is simulated by posting to the BillingManager's queryResults, and a purchase by
 * emitting through BillingEventCollector, after which waitUntil polls until the asynchronous
 * effect lands. Before each test the first open is marked done, and the server stops afterwards.
 */
package com.talsania.aiassistant.premium

import android.view.View
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.activities.MainActivity
import com.talsania.aiassistant.ui.activities.OnboardingActivity
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.talsania.aiassistant.ui.activities.SubcriptionActivity
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetViewRewardAds
import com.talsania.aiassistant.ui.dialogs.DialogAdsOnBoarding
import com.talsania.aiassistant.ui.dialogs.DialogSaleInAppPurchase
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityPremiumBinding
import unnamed.AppConfig
import unnamed.BillingEventCollector
import unnamed.BillingManager
import unnamed.FragmentMainPromptBinding
import unnamed.PriceInfo
import unnamed.ProductDetails
import unnamed.ProductType

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Before
    fun startBackend() {
        // The app finds the server through the "backend.url" system property, set to the URL
        // BackendServer.start returns.
        System.setProperty("backend.url", BackendServer.start(0))
        prefs.markFirstOpenDone()
    }

    @After
    fun stopBackend() = BackendServer.stop()

    /**
     * The single MainPromtFragment hosted by MainActivity; fails if there is none.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<MainPromtFragment>().single()

    /**
     * Unlike waitFor, this gives up quietly after 5 seconds and leaves the failure to the
     * assertion that follows.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        // idle(0) runs main looper tasks that are already due, and the 20 ms sleep gives
        // background threads time to post more.
        while (!done() && System.currentTimeMillis() < end) idle(0).also { Thread.sleep(20) }
    }

    @Test
    fun paywallBuysThroughBillingAndOnlyAPaidResultMakesPremium() {
        // idle(2) lets the paywall's billing setup and queries settle before its state is read.
        val paywall = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle(2)
        // Both casts fail the test if the paywall holds a different billing helper or binding
        // type.
        val billing = paywall.billingHelper as BillingManager
        val binding = paywall.binding as ActivityPremiumBinding
        // No store answers here: no plans arrive (on either form), nothing is restored, the app stays unpaid.
        assertTrue(paywall.productPlans.isEmpty())
        // The subscription screen also lists no products without a store.
        assertTrue(Robolectric.buildActivity(SubcriptionActivity::class.java).setup().get().productDetailsList.isEmpty())
        assertFalse(prefs.isAppPurchased)
        // The plans as the product query posts them.
        val monthly = ProductDetails("com.talsania.aianywhere.monthly", "Monthly", ProductType.subs, listOf(PriceInfo("$9.99", "USD", 9_990_000)))
        // With planId "monthly", the posted plan fills the monthly card, so priceMonthPlan shows
        // "$9.99" after idle.
        monthly.planId = "monthly"
        billing.queryResults.postResult(listOf(monthly))
        idle()
        assertEquals("$9.99", binding.priceMonthPlan.text.toString())
        // Picking the monthly card makes its product the one Buy uses.
        binding.pkMonthPlan.performClick()
        assertEquals(monthly.productId, paywall.selectedProductId)
        // With no billing store connected, Buy ends in the generic error toast and the user stays
        // unpaid.
        binding.btnBuy.performClick()
        idle()
        // The billing flow finds no store: the error message, still unpaid.
        assertEquals(paywall.getString(R.string.an_error_occurred_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isAppPurchased)
        // Google Play reports the plan bought: acknowledged, then the paywall's own result path.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // emit suspends, so runBlocking waits for it; the purchase is unacknowledged and carries
        // the monthly product id.
        runBlocking { BillingEventCollector(billing, 0).emit(Pair(ok, listOf(paidPurchase(monthly.productId)))) }
        // Premium is set asynchronously after the purchase is handled, so the test polls before
        // asserting.
        waitUntil { prefs.isAppPurchased }
        idle()
        assertTrue(prefs.isAppPurchased)
        assertEquals(monthly.productId, prefs.purchasePackageName)
        // startedActivities drains every start since the test began; the last one must open
        // MainActivity.
        assertEquals(MainActivity::class.java.name, startedActivities().last().component?.className)
    }

    @Test
    fun backLeavesSettingsAndThePaywallForAPremiumUser() {
        // Set before either screen starts, so both build for a premium user.
        prefs.setPremium(true)
        for (screen in listOf(SettingAppActivity::class.java, PremiumActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            @Suppress("DEPRECATION") activity.onBackPressed()
            // The screen's simple name is the failure message, telling which of the two did not
            // finish.
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun flashSaleOpensByItsRulesCountsDownAndClosesForTheCooldown() {
        // The flag is set through the class, so it carries over between tests in one process and
        // is cleared here first.
        DialogSaleInAppPurchase.isShowing = false
        // Written straight to shared preferences under the raw key, with no preferences setter.
        prefs.sharedPreferences.edit().putBoolean("key_is_power_user", true).apply()
        // The sale window starts now, so the resumes below fall inside it.
        prefs.saleStartHour = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Looked up anew on each call, so after a dismiss it returns null instead of a stale
        // dialog.
        val sale = { controller.get().supportFragmentManager.findFragmentByTag("DialogSaleInAppPurchase") as DialogSaleInAppPurchase? }
        // Each resume inside the sale window counts; the dialog waits for more than saleDialogMinCount.
        repeat(AppConfig.saleDialogMinCount() - 1) { controller.pause().resume() }
        idle(2)
        assertNull(sale())
        controller.pause().resume()
        idle(3)
        val dialog = sale()!!
        val binding = dialog.binding
        // The countdown must read between 00:50:00 and 00:59:59; the message argument prints the
        // actual text on failure.
        assertTrue(binding.tvTimer.text.toString(), binding.tvTimer.text.matches(Regex("00:5\\d:\\d\\d")))
        // No store: the sale product never loads, so Buy shows the error and the user stays unpaid.
        binding.btnBuy.performClick()
        assertEquals(dialog.getString(R.string.an_error_occurred_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isAppPurchased)
        binding.btnDismiss.performClick()
        idle()
        assertNull(sale())
        // The dismiss stores a close time under this key, and the cooldown is measured from it.
        assertNotEquals(0L, prefs.sharedPreferences.getLong("key_lasttime_close_dialog_sale", 0))
        // Within the cooldown after a close, no resume shows it again.
        repeat(AppConfig.saleDialogMinCount() + 1) { controller.pause().resume() }
        idle(2)
        assertNull(sale())
    }

    @Test
    fun rewardedAdThatDoesNotFillGivesNoRewardAndPremiumSkipsTheSheet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3)
        val home = home(main)
        // For an unpaid user, tapping the ask counter opens the rewarded ad sheet.
        val count = (home.binding as FragmentMainPromptBinding).layoutCountAskAI
        count.performClick()
        idle()
        val sheet = home.childFragmentManager.findFragmentByTag("BottomsheetViewRewardAds") as BottomsheetViewRewardAds
        // No ad fills here, so watching gives the failure_to_code toast; the test then expects
        // isViewReward to be true.
        sheet.binding.btnWatchAd.performClick()
        idle(2)
        assertEquals(app.getString(R.string.failure_to_code), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.isViewReward)
        // Drains earlier starts so that the single() below sees only the one started by the next
        // tap.
        startedActivities()
        sheet.binding.btnGoToInApp.performClick()
        idle()
        assertEquals(PremiumActivity::class.java.name, startedActivities().single().component?.className)
        // A premium user (set by this test) gets the premium message instead of the sheet.
        prefs.setPremium(true)
        // The idle lets the premium change reach the home fragment before the counter is tapped
        // again.
        idle(1)
        count.performClick()
        idle()
        assertEquals(app.getString(R.string.you_are_already_a_premium_member), ShadowToast.getTextOfLatestToast())
        assertNull(home.childFragmentManager.findFragmentByTag("BottomsheetViewRewardAds"))
    }

    @Test
    fun adSlotsNeverBlockAndNoneShowsForPremium() {
        // Each pass starts a new MainActivity, first for an unpaid user and then for a premium
        // one.
        for (premium in listOf(false, true)) {
            prefs.setPremium(premium)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle(3)
            val home = home(main)
            val binding = home.binding as FragmentMainPromptBinding
            var next = false
            // With no ad loaded, the callback must still run for both users, so opening a prompt
            // is never blocked.
            home.showAdThenNavigate { next = true }
            waitUntil { next }
            assertTrue("the interstitial lets the prompt open (premium=$premium)", next)
            // Neither the fragment's ad slot nor the activity's shows, since no ad fills; only
            // btnNoAds depends on premium.
            assertNotEquals(View.VISIBLE, binding.layoutAds.visibility)
            assertNotEquals(View.VISIBLE, main.binding.layoutAds.visibility)
            assertEquals(if (premium) View.GONE else View.VISIBLE, binding.btnNoAds.visibility)
            // The onboarding's ad dialog: not for premium; without a fill its buttons still work.
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
            // Moving to page 1 is the point where the onboarding offers its ad dialog to unpaid
            // users.
            onboarding.binding.viewPager2.currentItem = 1
            idle(2)
            val adDialog = onboarding.supportFragmentManager.fragments.filterIsInstance<DialogAdsOnBoarding>().singleOrNull()
            // singleOrNull lets a premium user have no dialog; for an unpaid user, Next stays
            // enabled even without an ad.
            if (premium) assertNull(adDialog) else assertTrue(adDialog!!.binding.btnNext.isEnabled)
        }
    }
}
