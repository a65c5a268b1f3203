/*
 * Loads the offering named "Free Trial Upgrade" and maps it to one subscription type per package
 * it contains. A failed status or missing data gives an empty list instead of an error, so callers
 * must handle an empty result.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.pricing.SubscriptionType
import io.isSuccess

// This use case fetches offerings for the onboarding free trial upgrade flow in order:
// Annual --> Monthly --> Lifetime
class FetchOnboardingFreeTrialOfferingsUseCase(private val iAPManager: RevenueCatManager) {
    suspend operator fun invoke(): List<SubscriptionType> {
        val offerings = iAPManager.fetchOfferings("Free Trial Upgrade")
        return if(offerings.status.isSuccess()){
            // Each entry wraps the whole offering, and absent packages are skipped. For example,
            // annual plus lifetime gives two items.
            offerings.data?.let { legacyOffering ->
                listOfNotNull(
                    legacyOffering.annual?.let{ SubscriptionType.Annual(legacyOffering) },
                    legacyOffering.monthly?.let{ SubscriptionType.Monthly(legacyOffering) },
                    legacyOffering.lifetime?.let { SubscriptionType.Lifetime(legacyOffering) }
                )
            } ?: emptyList()
        }else{
            emptyList()
        }
    }
}
