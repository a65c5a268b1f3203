/*
 * Fetches the "Free Trial Upgrade" offering through IAPManager and maps its packages to
 * subscription choices. A failed status or null data gives an empty list rather than an error.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.IAPManager
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import com.briroria.tappingsolution.network.utils.isSuccess
import com.revenuecat.purchases.Offering

class FetchOnboardingFreeTrialOffering(
    private val iAPManager: IAPManager
) {
    suspend operator fun invoke(): List<SubscriptionType> {
        val offeringResult = iAPManager.fetchOffering("Free Trial Upgrade")

        return if (offeringResult.status.isSuccess()) {
            val offering: Offering? = offeringResult.data

            if (offering != null) {
                // Order is annual, monthly, lifetime, and each absent package is dropped, so an
                // offering with only a monthly package yields a one-item list.
                return listOfNotNull(
                    offering.annual?.let { SubscriptionType.Annual(offering) },
                    offering.monthly?.let { SubscriptionType.Monthly(offering) },
                    offering.lifetime?.let { SubscriptionType.Lifetime(offering) }
                )
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }
}
