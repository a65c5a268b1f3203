/*
 * Loads the "Second Offer Upgrade" offering and lists a subscription type for each package
 * present. A failed status or null data produces an empty list rather than throwing.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import io.isSuccess

// This use case fetches offerings for the second offer upgrade flow in order:
// Annual --> Monthly --> Lifetime
class FetchSecondOfferOfferingsUseCase(private val iAPManager: RevenueCatManager) {
    suspend operator fun invoke(): List<SubscriptionType> {
        val offerings = iAPManager.fetchOfferings("Second Offer Upgrade")
        return if(offerings.status.isSuccess()){
            // Each item wraps the whole offering, and packages that are null are dropped. Monthly
            // plus lifetime gives two items.
            offerings.data?.let { legacyOffering ->
                listOfNotNull(
                    legacyOffering.annual?.let{ SubscriptionType.Annual(legacyOffering) } ,
                    legacyOffering.monthly?.let{ SubscriptionType.Monthly(legacyOffering) },
                    legacyOffering.lifetime?.let { SubscriptionType.Lifetime(legacyOffering) }
                )
            } ?: emptyList()
        }else{
            emptyList()
        }
    }
}
