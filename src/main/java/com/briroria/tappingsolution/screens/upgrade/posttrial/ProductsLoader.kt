/*
 * Feeds the view model's products flow into a ProductsCollector; load suspends for as long as the
 * flow keeps emitting.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

internal class ProductsLoader(private val activity: PostTrialUpgradeActivity) {
    suspend fun load() {
        activity
            .viewModel
            .productsFlow
            .collect(
                ProductsCollector(activity)
            )
    }
}
