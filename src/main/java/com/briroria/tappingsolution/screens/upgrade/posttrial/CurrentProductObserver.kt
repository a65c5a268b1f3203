/*
 * Feeds the view model's current-package flow into a PackageCollector; observe suspends for as
 * long as the flow keeps emitting.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

internal class CurrentProductObserver(private val activity: PostTrialUpgradeActivity) {
    suspend fun observe() {
        activity
            .viewModel
            .currentPackageFlow
            .collect(
                PackageCollector(activity)
            )
    }
}
