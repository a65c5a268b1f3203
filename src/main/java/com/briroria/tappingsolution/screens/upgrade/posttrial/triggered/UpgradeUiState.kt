package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import app.json.Resource
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.Status

/** The plans' load state as the post-trial screen shows it: loading, plans ready, or none to offer. */
sealed class UpgradeUiState {
    data object ProductsDisplayLoading : UpgradeUiState()

    data class PackagesReady(val products: List<SubscriptionData>) : UpgradeUiState()

    data class ProductsDisplayError(val message: String?) : UpgradeUiState()

    companion object {
        /** A fetch that gave no plans (the store failed or offers none) counts as an error. */
        fun of(resource: Resource<List<SubscriptionData>>): UpgradeUiState = when {
            resource.status == Status.LOADING -> ProductsDisplayLoading
            resource.status == Status.SUCCESS && !resource.data.isNullOrEmpty() -> PackagesReady(resource.data!!)
            else -> ProductsDisplayError(resource.message)
        }
    }
}

/** The plan the post-trial screen highlights; DEFAULT while none is picked. */
enum class SelectedPackage {
    MONTHLY, YEARLY, LIFETIME, DEFAULT;

    companion object {
        fun of(plan: SubscriptionData?): SelectedPackage = when {
            plan == null -> DEFAULT
            plan.isMonthly -> MONTHLY
            plan.isAnnual -> YEARLY
            plan.isLifetime -> LIFETIME
            else -> DEFAULT
        }
    }
}
