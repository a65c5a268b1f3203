package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.onboarding.CredentialsCallback
import com.briroria.tappingsolution.screens.onboarding.CredentialsActivity
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeActivity
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
 * The onboarding trial offers: after sign-up the first offer shows the store's plans, the store declines
 * the unpaid trial and finds nothing to restore, each with the app's message; closing opens the second offer, where a purchase the
 * test lets the store take passes (stored by the store) and goes on to the attribution survey.
 */
@RunWith(AppRunner::class)
class OnboardingFreeTrialUpgradeTest {
    private val backend = BackendServer.startForApp()

    /** Starts the trial, confirms the store's purchase sheet and waits for the app's dialog saying [outcome]. */
    private fun buy(outcome: String) {
        ShadowAlertDialog.reset()
        turnUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        turnUntil { outcome in screenTexts(ShadowDialog.getLatestDialog().window!!.decorView) }
    }

    @Test
    fun firstOfferDeclinesUnpaidTrialAndSecondOfferTakesAPaidOne() {
        signedInUser(backend)
        online()
        // A new account goes on from the credentials screen to the trial offer it is eligible for.
        val credentials = Robolectric.buildActivity(CredentialsActivity::class.java).setup().get()
        CredentialsCallback(credentials, 1)()
        idleMainUntil { credentials.isFinishing }
        val first = Robolectric.buildActivity(OnboardingFreeTrialUpgradeActivity::class.java, shadowOf(credentials).nextStartedActivity).setup().get()
        idleMainUntil { "$59.99" in screenTexts(first.window.decorView) }
        assertTrue(screenTexts(first.window.decorView).containsAll(listOf("Annual", "Monthly", "$12.99", "7 days free, then $59.99")))
        clickText(first.window.decorView, "Start free trial")
        buy("The purchase did not go through.")
        assertNull(backend.store.storePurchases[Purchases.sharedInstance.appUserID])
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        clickText(first.window.decorView, "Restore purchase")
        turnUntil { "No active purchase was found." in screenTexts(ShadowDialog.getLatestDialog().window!!.decorView) }

        first.onBackPressedDispatcher.onBackPressed()
        val next = shadowOf(first).nextStartedActivity
        assertEquals(OnboardingSecondFreeTrialUpgradeActivity::class.java.name, next.component!!.className)
        val second = Robolectric.buildActivity(OnboardingSecondFreeTrialUpgradeActivity::class.java, next).setup().get()
        idleMainUntil { "Try it free for 7 days" in screenTexts(second.window.decorView) }
        assertTrue(screenTexts(second.window.decorView).containsAll(listOf("Annual", "$59.99", "Monthly", "$12.99")))
        backend.store.paidStoreCustomers.add(Purchases.sharedInstance.appUserID)
        clickText(second.window.decorView, "Start free trial")
        buy("Your purchase is complete.")
        assertEquals("premium_annual_trial", backend.store.storePurchases[Purchases.sharedInstance.appUserID])

        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        idleMainUntil { second.isFinishing }
        assertEquals(AttributionActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }
}
