/*
 * Marks one plan row as selected from the package type of the emitted package.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import kotlinx.coroutines.flow.FlowCollector

internal class PackageCollector(private val activity: PostTrialUpgradeActivity) : FlowCollector<Package?> {
    override suspend fun emit(pkg: Package?) {
        // Any type other than MONTHLY or ANNUAL selects the lifetime row, and so does a null
        // package; for example, a weekly package would highlight lifetimePlan.
        when (pkg?.packageType) {
            PackageType.MONTHLY -> activity.selectPlan(activity.binding.monthlyPlan)
            PackageType.ANNUAL -> activity.selectPlan(activity.binding.annualPlan)
            else -> activity.selectPlan(activity.binding.lifetimePlan)
        }
    }
}
