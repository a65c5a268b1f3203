/*
 * Covers the post-trial offer, both when a locked premium quick tap opens it and when it is opened
 * directly. The first test seeds a play of item 303 so it shows on the dashboard, taps it and
 * follows the upgrade prompt. It builds the offer from the intent the app started and reads the
 * view model's products and promo banners through ViewModelProvider. It then confirms the store's
 * purchase dialog and checks the failure message, the absent "Premium Access" entitlement and that
 * no purchase was stored. The second test waits for the close button to become enabled and presses
 * it.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.dashboard.DashboardFragment
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.revenuecat.purchases.Purchases
import android.content.Intent
import com.briroria.tappingsolution.enums.TriggeringFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import start.AppRunner
import testsupport.dashboardOf
import testsupport.launchToHome
import testsupport.turnUntil
import testsupport.clickText
import testsupport.drawn
import testsupport.online
import testsupport.runMain
import testsupport.screenTexts
import testsupport.signedInUser

/**
 * A premium quick tap on the dashboard, tapped by an unpaid user, asks to upgrade and opens
 * the post-trial offer; its view model (DI graph) holds the stand-in store's plans and the
 * catalog's banners; buying goes to the store, which declines, and premium stays locked.
 */
@RunWith(AppRunner::class)
class TriggeredPostFreeTrialUpgradeTest {
    /**
     * A getter, so each use fetches the application from RuntimeEnvironment again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.startForApp()

    @Test
    fun aLockedQuickTapOpensThePostTrialOfferAndAnUnpaidPurchaseKeepsPremiumLocked() {
        val userId = signedInUser(backend).id
        online()
        // Confidence Boost (303) is a premium quick tap; once played it is among "featured for you".
        backend.store.playsOf(userId).add(mutableMapOf("item_type" to "quick_tap", "item_id" to 303, "seconds_meditated" to 60))
        val home = launchToHome().get()
        var tab: DashboardFragment? = null
        // Fetches the dashboard fragment again on every pass, since it may not exist yet when
        // polling starts.
        runMain {
            tab = dashboardOf(home)
            tab != null && "Confidence Boost" in screenTexts(drawn(tab!!.requireView()))
        }
        clickText(tab!!.requireView(), "Confidence Boost")
        // Returns the newest dialog's texts, or an empty list while there is no dialog, window or
        // decor view.
        val prompt = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { screenTexts(it) }.orEmpty() }
        runMain { prompt().isNotEmpty() }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Learn how to upgrade")
        var started: android.content.Intent? = null
        // The intent is read from the application's shadow and kept inside also, because
        // nextStartedActivity removes it from the queue.
        runMain { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(TriggeredPostFreeTrialUpgradeActivity::class.java.name, started?.component?.className)

        val activity = Robolectric.buildActivity(TriggeredPostFreeTrialUpgradeActivity::class.java, started).setup().get()
        val viewModel = ViewModelProvider(activity)[TriggeredPostFreeTrialUpgradeViewModel::class.java]
        val root = activity.window.decorView
        // Waits for both flows to reach their success states and for the spinner to hide; checking
        // only one could race the other.
        runMain { viewModel.products.value is UpgradeUiState.PackagesReady && viewModel.promoBanners.value is UseCaseResult.Success &&
            root.findViewById<View>(R.id.loading_progress)!!.visibility == View.GONE }
        // The plans come in, so the loading spinner goes and the price area is shown.
        assertEquals(View.GONE, root.findViewById<View>(R.id.loading_progress)!!.visibility)
        val plans = (viewModel.products.value as UpgradeUiState.PackagesReady).products
        // Prices in the order the view model holds the plans.
        assertEquals(listOf("$12.99", "$59.99", "$199.99"), plans.map { it.formattedPrice })
        val banners = (viewModel.promoBanners.value as UseCaseResult.Success).data
        assertTrue(banners.map { it.promoBannerText }.toString(), "Sessions for restful nights" in banners.map { it.promoBannerText })

        root.findViewById<View>(R.id.upgrade_now_button)!!.performClick()
        // The first alert is the store's purchase confirmation; its positive button confirms the
        // purchase.
        turnUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The store declines the purchase, so the app's own failure message shows in the latest
        // dialog.
        turnUntil { "Failed to make a purchase. Please try again later" in screenTexts(ShadowDialog.getLatestDialog().window!!.decorView) }

        val store = (app as MyApp).componentManager().generatedComponent().provideAudioManager()
        // The null-safe chain treats missing customer info as locked as well.
        assertNull(store.customerInfo?.entitlements?.active?.get("Premium Access"))
        assertNull(backend.store.storePurchases[Purchases.sharedInstance.appUserID])
    }

    /** The close button, on once the plans are in (off while they load), closes the screen through the view model. */
    @Test
    fun closeFinishesTheScreenOnceThePlansAreIn() {
        signedInUser(backend)
        online()
        // The triggering source is passed as an enum extra.
        val intent = Intent(app, TriggeredPostFreeTrialUpgradeActivity::class.java).putExtra("triggering_view_source", TriggeringFeature.SERIES)
        val activity = Robolectric.buildActivity(TriggeredPostFreeTrialUpgradeActivity::class.java, intent).setup().get()
        val close = activity.findViewById<View>(R.id.close_button)!!
        // The close button stays disabled while the plans load, so the click waits for isEnabled.
        runMain { close.isEnabled }
        close.performClick()
        runMain { activity.isFinishing }
    }
}
