/*
 * Signs a user in against BackendServer, opens the manage-subscription screen and reads its
 * SubscriptionViewModel through ViewModelProvider. The first test primes customer info with a
 * restore so the screen can show the free plan and the backend's cancellation reasons. The second
 * clears customer info to reach the error dialog. The third calls submitCancellationReason
 * directly and checks what the backend store kept for the user id. Loading and submission finish
 * asynchronously, so each step polls with idleMainUntil.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import start.AppRunner
import testsupport.clickText
import testsupport.idleMainUntil
import testsupport.online
import testsupport.screenTexts
import testsupport.signedInUser

/**
 * Manage subscription from its intent, its view model from the DI graph: the plan comes
 * from RevenueCat's customer info (the stand-in store: no entitlement), the cancellation reasons
 * and the reason a user gives go through the backend stand-in.
 */
@RunWith(AppRunner::class)
class ManageSubscriptionsTest {
    /**
     * JUnit creates a new instance for each test method, so startForApp runs once per test.
     */
    private val backend = BackendServer.startForApp()
    /**
     * Taken from the app's generated component; the tests restore purchases through it and read or
     * clear its customerInfo.
     */
    private val store = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent().provideAudioManager()

    /**
     * Builds the activity from an explicit intent and takes it through setup before returning it.
     */
    private fun open() = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ManageSubscriptionsActivity::class.java)).setup().get()

    @Test
    fun freePlanOffersThePlansAndTheReasonsComeFromTheBackend() {
        signedInUser(backend)
        online()
        // The customer info as the store layer gets it (a restore, which the stand-in store answers unpaid).
        var restored: Any? = null
        // The Unconfined dispatcher starts the coroutine on the calling thread. The restore's
        // result lands later, so the next line waits for it.
        CoroutineScope(Dispatchers.Unconfined).launch { restored = store.restorePurchases() }
        idleMainUntil { restored != null }
        // The restored value is the assertion message, so a failure shows what the restore
        // returned.
        assertTrue("$restored", store.customerInfo != null)

        val activity = open()
        val root = activity.window.decorView
        idleMainUntil { screenTexts(root).containsAll(listOf("Manage subscription", "Free plan")) }
        assertTrue(screenTexts(root).containsAll(listOf("Manage subscription", "Free plan")))
        // ViewModelProvider on the same activity returns the view model already bound to it, so
        // the test sees the screen's own state.
        val vm = ViewModelProvider(activity)[SubscriptionViewModel::class.java]
        idleMainUntil { vm.cancellationReasonsFlow.value.isNotEmpty() }
        assertEquals(listOf("It costs too much", "I don't use it enough", "I found another app", "Something else"),
            vm.cancellationReasonsFlow.value.map { it.reason })

        clickText(root, "Upgrade to Premium")
        // The upgrade screen is started for a result, so it appears as
        // nextStartedActivityForResult rather than nextStartedActivity.
        assertEquals(TriggeredFreeTrialUpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun withoutCustomerInfoTheScreenSaysSoAndCloses() {
        signedInUser(backend)
        // With no customer info the plan cannot be shown, and the screen raises the error dialog
        // instead.
        store.customerInfo = null
        val activity = open()
        idleMainUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your subscription could not be loaded.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button closes the screen; the finish happens asynchronously, which is why
        // the next line waits.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theGivenReasonIsStoredAndAnUnknownOneIsRefused() {
        val user = signedInUser(backend)
        val vm = ViewModelProvider(open())[SubscriptionViewModel::class.java]
        var saved = false
        var failure: String? = null
        // Both submissions fire back to back, and the wait needs both callbacks. Reason 2 is
        // accepted and 99 is refused, so the backend holds only [2].
        vm.submitCancellationReason(2, onSuccess = { saved = true })
        vm.submitCancellationReason(99, onFailure = { failure = it })
        idleMainUntil { saved && failure != null }
        assertEquals(listOf(2), backend.store.cancellationReasons[user.id])
        assertTrue(saved)
        assertTrue(failure != null)
    }
}
