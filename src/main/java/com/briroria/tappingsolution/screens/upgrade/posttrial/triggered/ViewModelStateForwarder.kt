/*
 * Routes billing and promo updates into the view model's state holders, with the target chosen by
 * the constructor mode instead of by the value's type. T is unchecked, so the caller must pair
 * each mode with the matching stream, or the cast fails with ClassCastException.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import app.analytics.AnalyticsParamsDefaults
import billing.PromoBannerError
import billing.PromoBannerLoading
import billing.PromoBannerState
import billing.PromoBannerSuccess
import billing.PurchaseEvent
import billing.PurchaseState
import billing.PurchaseSuccess
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.network.utils.Status
import app.json.Resource

/**
 * Forwards updates onto the matching [TriggeredPostFreeTrialUpgradeViewModel] state holders.
 *
 * mode 0 = purchase state (a successful purchase is also tracked), 1 = purchase event,
 * otherwise = promo banner state, mapped to a [Resource].
 */
class ViewModelStateForwarder<T>(
    private val viewModel: TriggeredPostFreeTrialUpgradeViewModel,
    private val mode: Int,
) : (T) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T) {
        when (mode) {
            0 -> {
                val upgradeState = value as PurchaseState
                // The state is stored before tracking, so observers see it even if trackPurchase
                // throws.
                viewModel.promoBannersState.value = upgradeState

                if (upgradeState is PurchaseSuccess) {
                    // Tracking happens on each success emission, so a repeated PurchaseSuccess
                    // value records another purchase.
                    viewModel.analyticsManager.trackPurchase(
                        CurrentScreenEnum.ONBOARDING_REGULAR_UPGRADE_SCREEN,
                        AnalyticsParamsDefaults.defaultParams()
                    )
                }
            }
            1 -> {
                val bannerState = value as PurchaseEvent
                viewModel.bannerState.value = bannerState
            }
            else -> {
                val offeringsState = viewModel.generalInfoState
                // Promo states other than the three below leave generalInfoState unchanged.
                when (val state = value as PromoBannerState) {
                    is PromoBannerLoading -> {
                        // Loading carries neither data nor a message.
                        offeringsState.value = Resource(Status.LOADING, null, null)
                    }

                    is PromoBannerSuccess -> {
                        offeringsState.value = Resource.success(state.data)
                    }

                    is PromoBannerError -> {
                        // A null error message becomes an empty string, so a later null check on
                        // the message will not fall back to a default text.
                        offeringsState.value = Resource(Status.ERROR, null, state.message ?: "")
                    }

                    else -> Unit
                }
            }
        }
    }
}
