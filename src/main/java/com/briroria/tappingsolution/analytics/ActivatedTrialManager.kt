package com.briroria.tappingsolution.analytics

import android.content.Context
import androidx.core.content.edit
import app.analytics.AmplitudeTracker
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo

/**
 * Fires the activated-trial analytics event once for each trial: when the user's "Premium Access"
 * entitlement is active in its trial period and that trial has not been reported yet. A failure to
 * read the customer info reaches the caller, so ActivatedTrialWorker asks for a retry.
 */
class ActivatedTrialManager(
    context: Context,
    private val amplitudeTracker: AmplitudeTracker,
    private val customerInfo: suspend () -> CustomerInfo = { Purchases.sharedInstance.awaitCustomerInfo() },
) {
    private val preferences = context.getSharedPreferences("activated_trial", Context.MODE_PRIVATE)

    suspend fun checkAndFireIfNeeded() {
        val entitlement = customerInfo().entitlements.active["Premium Access"] ?: return
        if (entitlement.periodType != PeriodType.TRIAL) return

        // A trial is one product first bought at one time, so a renewal of it is not a new trial.
        val trial = "${entitlement.productIdentifier}@${entitlement.originalPurchaseDate.time}"
        if (preferences.getString("reported_trial", null) == trial) return

        amplitudeTracker.trackEvent("Activated Trial", "Product ID", entitlement.productIdentifier)
        preferences.edit { putString("reported_trial", trial) }
    }
}
