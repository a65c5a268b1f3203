/*
 * Builds the list of subscription choices from the offering fetched under "Free Trial Upgrade"; a
 * failed status or a null offering gives an empty list.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import com.revenuecat.purchases.Offering
import io.ResultUtils

class FetchTriggeredFreeTrialOfferingUseCase(private val iAPManager: RevenueCatManager) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): List<SubscriptionType> {
        val offeringResource = iAPManager.fetchOfferings("Free Trial Upgrade")
        return if (ResultUtils.isSuccess(offeringResource.status)) {
            val triggeredFreeTrialOffering: Offering? = offeringResource.data as Offering?
            if (triggeredFreeTrialOffering != null) {
                // Keeps the order annual, monthly, lifetime and adds a type only when the offering
                // has that package; each type wraps the whole offering, so an offering with
                // monthly and lifetime packages gives [Monthly, Lifetime].
                listOfNotNull(
                    triggeredFreeTrialOffering.annual?.let { SubscriptionType.Annual(triggeredFreeTrialOffering) },
                    triggeredFreeTrialOffering.monthly?.let { SubscriptionType.Monthly(triggeredFreeTrialOffering) },
                    triggeredFreeTrialOffering.lifetime?.let { SubscriptionType.Lifetime(triggeredFreeTrialOffering) }
                )
            } else {
                listOf()
            }
        } else {
            listOf()
        }
    }
}
