/*
 * Decides whether the user gets a free trial, first from the packages of the "Free Trial Upgrade"
 * offering and otherwise from customer info; a suspend form and a callback form launched in the
 * app scope share that logic.
 */
package com.briroria.tappingsolution.usecases

import app.coroutines.AppCoroutineScope
import app.pricing.PriceUtils
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.revenuecat.purchases.Offering
import kotlinx.coroutines.launch

@Suppress("InstanceOfCheckForException")
class FreeTrialEligibleUseCase(
    private val iAPManager: RevenueCatManager,
    private val coroutineScope: AppCoroutineScope
) {
    suspend operator fun invoke(): Boolean {
        return try {
            val offeringResource = iAPManager.fetchOfferings("Free Trial Upgrade")
            val triggeredImmediateOffering: Offering? = offeringResource.data as Offering?

            if (triggeredImmediateOffering != null &&
                triggeredImmediateOffering.availablePackages != null
            ) {
                // True when any package has a free trial period; an empty package list gives
                // false.
                triggeredImmediateOffering.availablePackages.any { PriceUtils.getFreeTrialPeriod(it) != null }
            } else {
                // The catch below uses the same rule when the fetch throws: the negation of
                // PriceUtils.isEligible.
                !PriceUtils.isEligible(iAPManager.customerInfo)
            }
        } catch (e: Throwable) {
            // Fallback logic if triggered offering fetch fails
            !PriceUtils.isEligible(iAPManager.customerInfo)
        }
    }

    operator fun invoke(callback: (Any?) -> Unit){
        coroutineScope.launch {
            callback(invoke())
        }
    }
}
