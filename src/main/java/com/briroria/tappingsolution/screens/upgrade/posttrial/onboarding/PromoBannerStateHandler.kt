/*
 * Three function-object handlers copy purchase and promo-banner callback results into the
 * onboarding ViewModel's internal flows. PurchaseStateHandler also reports a completed purchase to
 * analytics with the current popup source. PromoBannerStateHandler turns each banner state into a
 * Resource with the matching status.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import app.analytics.PopupSourceStore
import app.json.Resource
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.network.utils.Status
import purchase.PromoBannerError
import purchase.PromoBannerLoading
import purchase.PromoBannerState
import purchase.PromoBannerSuccess
import purchase.PurchaseEvent
import purchase.PurchaseState
import purchase.PurchaseSuccess

class PurchaseEventHandler(private val viewModel: OnboardingPostFreeTrialUpgradeViewModel) :
    (PurchaseEvent) -> Unit {
    override fun invoke(event: PurchaseEvent) {
        viewModel.promoBannerMutable.value = event
    }
}

class PurchaseStateHandler(private val viewModel: OnboardingPostFreeTrialUpgradeViewModel) :
    (PurchaseState) -> Unit {
    override fun invoke(purchaseState: PurchaseState) {
        // Every state is stored, and only PurchaseSuccess is also tracked, tagged with the
        // onboarding regular upgrade screen.
        viewModel._purchaseState.value = purchaseState
        // Report a completed purchase from this screen
        if (purchaseState is PurchaseSuccess) {
            viewModel.analyticsManager.trackPurchase(
                CurrentScreenEnum.ONBOARDING_REGULAR_UPGRADE_SCREEN,
                PopupSourceStore.currentSource()
            )
        }
    }
}

class PromoBannerStateHandler(private val viewModel: OnboardingPostFreeTrialUpgradeViewModel) :
    (PromoBannerState) -> Unit {
    override fun invoke(state: PromoBannerState) {
        when (state) {
            is PromoBannerLoading -> viewModel.offeringsMutable.value = Resource(Status.LOADING, null, null)
            is PromoBannerSuccess -> viewModel.offeringsMutable.value = Resource.success(state.banners)
            is PromoBannerError -> viewModel.offeringsMutable.value = Resource(Status.ERROR, null, state.message ?: "")
        }
    }
}
