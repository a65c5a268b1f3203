/*
 * Checks the paywall offerings, purchase and restore through RevenueCatManager, with the SDK
 * answered by BackendServer. Store calls are suspend functions whose answers arrive on the main
 * looper. Each one therefore runs on Dispatchers.IO while the test thread idles the main looper
 * until a result is set. A purchase opens a dialog that the test accepts, and it succeeds only
 * after the SDK's app user id is added to the server's paid customers.
 */
package com.briroria.tappingsolution.upgrade

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.activity.ComponentActivity
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.usecases.FetchPostFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchTriggeredFreeTrialOfferingUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import standin.backend.BackendServer
import start.AppRunner
import testsupport.idleMainUntil

/** The store behind the paywalls (RevenueCat's SDK against the store stand-in): offers, trials, purchase check. */
@RunWith(AppRunner::class)
class StoreOffersTest {
    private val server = BackendServer.startForApp()
    private val component get() = (RuntimeEnvironment.getApplication() as MyApp).componentManager().generatedComponent()

    /** Runs a store call off the main thread while the main looper (where the SDK answers) turns. */
    private fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps a failure inside the Result, and getOrThrow rethrows it on the test
        // thread instead of losing it on the IO thread.
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        idleMainUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun offersShowTheStoresPackagesPricesAndTrials() {
        // provideAudioManager supplies the RevenueCatManager here, as buy's parameter type shows.
        val store = component.provideAudioManager()
        val trial = await { FetchTriggeredFreeTrialOfferingUseCase(store)() }
        assertEquals(listOf("$59.99", "$12.99"), trial.map { it.formattedPrice })
        assertEquals(listOf(7, null), trial.map { it.trialPeriodInDays })
        // The annual plan against twelve monthly ones: 61 % off, struck-through price $155.88.
        assertEquals(61, trial[0].annualDiscountPercentage.toInt())
        assertEquals("$155.88", trial[0].discountedAnnualPrice)

        val post = await { FetchPostFreeTrialOfferingsUseCase(store)() }
        // Of the three post-trial packages, only the first is monthly, and none carries a trial.
        assertEquals(listOf(true, false, false), post.map { it.isMonthly })
        assertEquals(listOf(null, null, null), post.map { it.trialPeriodInDays })
        assertEquals("$399.98", post[2].discountedLifetimePrice)

        assertTrue(await { (component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase)() })
    }

    /** Buys through the store's purchase sheet (its "valid purchase" button) and returns the outcome. */
    private fun buy(store: RevenueCatManager, activity: ComponentActivity, pkg: Package): PurchaseState? {
        var result: PurchaseState? = null
        var done = false
        // A separate done flag marks completion because data may itself be null, so result != null
        // could not tell a finished call from a pending one.
        CoroutineScope(Dispatchers.IO).launch { result = store.purchasePackage(activity, pkg).data; done = true }
        // The purchase sheet is shown on the main looper, and its positive button is clicked only
        // once it is showing.
        idleMainUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil { done }
        return result
    }

    @Test
    fun purchaseIsDeclinedAndPremiumStaysLockedUnlessTheStoreTakesThePayment() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val store = component.provideAudioManager()
        val annual = await { store.fetchOfferings("Free Trial Upgrade") }.data!!.annual!!

        assertTrue(buy(store, activity, annual) is PurchaseState.Error)
        assertNull(store.customerInfo?.entitlements?.active?.get("Premium Access"))
        assertEquals(RestorePurchaseState.Error(null, true), await { store.restorePurchases() })

        // Adding the SDK's app user id to the server's paid customers is what lets the next
        // purchase succeed and be recorded under that id.
        server.store.paidStoreCustomers.add(Purchases.sharedInstance.appUserID)
        assertTrue(buy(store, activity, annual) is PurchaseState.Success)
        assertEquals("premium_annual_trial", server.store.storePurchases[Purchases.sharedInstance.appUserID])
        assertEquals(RestorePurchaseState.Success, await { store.restorePurchases() })
    }
}
