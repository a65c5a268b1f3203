/*
 * Opens the triggered free-trial offer with LIBRARY as the triggering feature, waits until the
 * annual price is drawn and checks the plan labels and trial text. Starting the trial shows the
 * store's confirmation dialog, and confirming it leads to the app's decline message. The test then
 * checks that the object from provideAudioManager() has no active "Premium Access" entitlement and
 * that the backend stored no purchase for the RevenueCat app user id.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.revenuecat.purchases.Purchases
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
import testsupport.turnUntil
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser

/**
 * The triggered free-trial offer opened from its intent, its view model from the DI graph: it shows
 * the stand-in store's plans and prices; starting the trial goes to the store, which declines, so
 * the app's own message shows and premium stays locked.
 */
@RunWith(AppRunner::class)
class TriggeredFreeTrialUpgradeTest {
    private val backend = BackendServer.startForApp()

    @Test
    fun offerShowsThePlansAndAnUnpaidPurchaseKeepsPremiumLocked() {
        signedInUser(backend)
        online()
        val intent = Intent(RuntimeEnvironment.getApplication(), TriggeredFreeTrialUpgradeActivity::class.java)
            .putExtra(TriggeredFreeTrialUpgradeActivity.EXTRA_TRIGGERING_FEATURE, TriggeringFeature.LIBRARY)
        val root = Robolectric.buildActivity(TriggeredFreeTrialUpgradeActivity::class.java, intent).setup().get().window.decorView
        // The annual price appears only after the plans have loaded.
        idleMainUntil { "$59.99" in screenTexts(root) }
        assertTrue(screenTexts(root).containsAll(listOf("Annual", "Monthly", "$12.99", "7 days free, then $59.99")))

        clickText(root, "Start free trial")
        turnUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Reads the newest dialog, which follows the confirmation once the store has declined.
        turnUntil { "The purchase did not go through." in screenTexts(ShadowDialog.getLatestDialog().window!!.decorView) }

        val store = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent().provideAudioManager()
        assertNull(store.customerInfo?.entitlements?.active?.get("Premium Access"))
        // Keyed by the app user id of RevenueCat's shared instance, the same key the backend store
        // uses for purchases.
        assertNull(backend.store.storePurchases[Purchases.sharedInstance.appUserID])
    }
}
