/*
 * Turns product-loading updates into pricing UI on the activity. On SUCCESS it needs all three
 * offers, monthly, annual and lifetime; then it hands the result to the activity, shows pricing
 * and fades in the purchase button. ERROR shows a message.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.upgrade.CurrentProducts
import com.briroria.tappingsolution.network.utils.ProductUtils
import com.briroria.tappingsolution.network.utils.Status
import kotlinx.coroutines.flow.FlowCollector

internal class ProductsCollector(private val activity: PostTrialUpgradeActivity) :
    FlowCollector<ProductUtils<CurrentProducts>> {

    override suspend fun emit(productUtils: ProductUtils<CurrentProducts>) {
        when (productUtils.status) {
            Status.SUCCESS -> {
                // Progress is hidden before the completeness check, so even an incomplete result
                // stops the spinner.
                activity.hideProgress()
                val products = productUtils.data
                // If any of the three products is missing or data is null, the method returns
                // here: pricing is not shown and the purchase button is neither enabled nor faded
                // in.
                if (products?.monthly == null || products.annual == null || products.lifetime == null) return
                activity.handleProducts(productUtils)
                activity.showPricing()
                // The button is enabled before the fade starts, so it can be tapped while it is
                // still partly transparent.
                activity.binding.purchaseButton.isEnabled = true
                activity.binding.purchaseButton
                    .animate()
                    .alpha(1.0f)
                    .setDuration(500)
                    .setListener(null)
                    .start()
            }

            Status.ERROR -> {
                // Falls back to the generic error text when the update carries no message.
                activity.showError(productUtils.message ?: activity.getString(R.string.error_occurred))
                activity.hideProgress()
            }

            Status.LOADING -> activity.showErrorScreen()

            Status.IDLE -> Unit
        }
    }
}
