/*
 * Two flow collectors drive the post-trial plan cards through the activity's binding.
 * PostTrialOfferingsCollector turns a product Resource into the loading, error or content view.
 * When loading succeeds with all three products present, it fills the monthly, annual and lifetime
 * cards, wires their clicks and fades in the continue button. SelectedPackageCollector highlights
 * the card that matches each selected package. Both change views directly, so they must be
 * collected on the main thread while the binding exists.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import app.json.Resource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.upgrade.CurrentProducts
import com.briroria.tappingsolution.network.utils.Status
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import kotlinx.coroutines.flow.FlowCollector

class PostTrialOfferingsCollector(
    private val activity: OnboardingPostFreeTrialUpgradeActivity
) : FlowCollector<Resource<CurrentProducts?>> {

    override suspend fun emit(value: Resource<CurrentProducts?>) {
        when (value.status) {
            Status.ERROR -> {
                // Falls back to the generic loading-error string when the Resource has no message,
                // then shows content so the loading view doesn't stay up.
                activity.showPurchaseError(value.message ?: activity.getString(R.string.there_was_an_error_loading_products), false)
                activity.showContent()
            }
            Status.LOADING -> {
                activity.showLoading()
            }
            Status.SUCCESS -> {
                // Content shows even when a product is missing; in that case the cards keep their
                // previous text and the continue button stays as it was.
                activity.showContent()
                val products = value.data
                // Only fill the plan cards when all three products are available
                if (products?.monthly != null && products.annual != null && products.lifetime != null) {
                    activity.binding.run {
                        // Monthly card - no original price
                        monthlyPriceText.text = products.monthly?.price ?: ""
                        monthlyOriginalPriceText.visibility = View.GONE

                        // Annual card - red price with struck-through original price
                        annualPriceText.text = products.annual?.price ?: ""
                        annualPriceText.setTextColor(ContextCompat.getColor(activity, R.color.red))
                        // The original price, per-month and discount texts come from fixed string
                        // resources, not from the loaded products.
                        annualOriginalPriceText.text = activity.getString(R.string.annual_orig_price)
                        annualOriginalPriceText.paintFlags = annualOriginalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        annualOriginalPriceText.visibility = View.VISIBLE
                        annualPricePerMonthText.text = activity.getString(R.string.annual_price_per_month)

                        // Lifetime card - red price with discount label
                        lifetimePriceText.text = products.lifetime?.price ?: ""
                        lifetimePriceText.setTextColor(ContextCompat.getColor(activity, R.color.red))
                        lifetimeDiscountText.text = activity.getString(R.string.discount_25_percent)
                        lifetimeDiscountText.visibility = View.VISIBLE

                        // Set click listeners
                        monthlyCard.setOnClickListener {
                            // Each card tap goes through the activity's onPlanCardSelected, the
                            // same path SelectedPackageCollector uses.
                            OnboardingPostFreeTrialUpgradeActivity.onPlanCardSelected(activity, monthlyCard)
                        }
                        annualCard.setOnClickListener {
                            OnboardingPostFreeTrialUpgradeActivity.onPlanCardSelected(activity, annualCard)
                        }
                        lifetimeCard.setOnClickListener {
                            OnboardingPostFreeTrialUpgradeActivity.onPlanCardSelected(activity, lifetimeCard)
                        }

                        // The button is enabled only here, after prices are filled; clearing the
                        // animator listener stops an earlier end callback from running.
                        continueButton.isEnabled = true
                        continueButton.animate().alpha(1f).setDuration(500).setListener(null).start()
                    }
                }
            }
            else -> {}
        }
    }
}

// Highlights the plan card that matches the selected package
class SelectedPackageCollector(
    private val activity: OnboardingPostFreeTrialUpgradeActivity
) : FlowCollector<Package?> {

    override suspend fun emit(value: Package?) {
        // A null package, or any type other than monthly or annual, highlights the lifetime card,
        // the same default upgradeToSubscription buys.
        when (value?.packageType) {
            PackageType.MONTHLY ->
                OnboardingPostFreeTrialUpgradeActivity.onPlanCardSelected(activity, activity.binding.monthlyCard)
            PackageType.ANNUAL ->
                OnboardingPostFreeTrialUpgradeActivity.onPlanCardSelected(activity, activity.binding.annualCard)
            else ->
                OnboardingPostFreeTrialUpgradeActivity.onPlanCardSelected(activity, activity.binding.lifetimeCard)
        }
    }
}
