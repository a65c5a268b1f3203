/*
 * Fetches the "Free Trial Upgrade" offering through IAPManager and maps whichever of its annual,
 * monthly and lifetime packages exist to subscription choices, returning the same results as the
 * onboarding use case.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.IAPManager
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import com.briroria.tappingsolution.network.utils.isSuccess
import com.revenuecat.purchases.Offering

class FetchTriggeredFreeTrialOffering(
    private val iAPManager: IAPManager
) {
    suspend operator fun invoke(): List<SubscriptionType> {

        val offeringResult = iAPManager.fetchOffering("Free Trial Upgrade")

        if (offeringResult.status.isSuccess()) {
            val offering: Offering? = offeringResult.data

            if (offering != null) {
                return listOfNotNull(
                    offering.annual?.let { SubscriptionType.Annual(offering) },
                    offering.monthly?.let { SubscriptionType.Monthly(offering) },
                    offering.lifetime?.let { SubscriptionType.Lifetime(offering) }
                )
            }
        }

        // Reached on a failed status or a null offering, so callers see a failure only as an empty
        // list.
        return emptyList()
    }
}
