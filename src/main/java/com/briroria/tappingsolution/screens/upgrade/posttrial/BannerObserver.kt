/*
 * Feeds the view model's banner flow into a BannerCollector; observe suspends for as long as the
 * flow keeps emitting.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

internal class BannerObserver(private val activity: PostTrialUpgradeActivity) {
    suspend fun observe() {
        activity
            .viewModel
            .bannersFlow
            .collect(
                BannerCollector(activity)
            )
    }
}
