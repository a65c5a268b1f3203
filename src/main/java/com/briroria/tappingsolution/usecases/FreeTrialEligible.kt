package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.managers.IAPManager
import com.briroria.tappingsolution.managers.hasPurchases
import com.briroria.tappingsolution.managers.packageProduct
import com.briroria.tappingsolution.network.utils.ApiResource
import com.revenuecat.purchases.Offering
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeTrialEligible(
    private val iapManager: IAPManager = IAPManager.shared,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {
    suspend operator fun invoke(): Boolean {
        return try {
            // Status is not checked here; any result with null data falls back to purchase
            // history.
            val offeringResult: ApiResource<Offering?> = iapManager.fetchOffering("Free Trial Upgrade")

            val offering: Offering = offeringResult.data ?: run {
                // If the offering is null, return true if there are no purchases
                return !iapManager.getPurchases().hasPurchases()
            }

            // If the offering is empty, return false
            val packages = offering.availablePackages
            // An offering with no packages means not eligible, even for a user without purchases.
            if(packages.isEmpty()) return false

            // return true if any of the packages contain products
            packages.any { it.packageProduct() != null }
        } catch (e: Throwable) {
            // If anything fails, return true if the user has no purchases
            !iapManager.getPurchases().hasPurchases()
        }
    }

    operator fun invoke(callback: (Boolean) -> Unit) {
        // Returns at once; the result is computed in coroutineScope and the callback runs on the
        // main thread.
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                callback(invoke())
            }
        }
    }
}
