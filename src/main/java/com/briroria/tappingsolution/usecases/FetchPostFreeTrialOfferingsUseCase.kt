/*
 * Loads the "Post Free Trial Upgrade" offering and turns each package it has into a subscription
 * type. When the fetch fails or returns no data the result is an empty list, not an exception.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import io.isSuccess

// This use case fetches offerings for the post free trial upgrade flow in order:
// Monthly --> Annual --> Lifetime
class FetchPostFreeTrialOfferingsUseCase(private val iAPManager: RevenueCatManager) {
    suspend operator fun invoke(): List<SubscriptionType> {
        val offerings = iAPManager.fetchOfferings("Post Free Trial Upgrade")
        return if(offerings.status.isSuccess()){
            // Every entry is built from the full offering, and missing packages are left out. An
            // offering with only a monthly package yields a one-item list.
            offerings.data?.let { legacyOffering ->
                listOfNotNull(
                    legacyOffering.monthly?.let{ SubscriptionType.Monthly(legacyOffering) } ,
                    legacyOffering.annual?.let{ SubscriptionType.Annual(legacyOffering) },
                    legacyOffering.lifetime?.let { SubscriptionType.Lifetime(legacyOffering) }
                )
            } ?: emptyList()
        }else{
            emptyList()
        }
    }
}
