/*
 * Launches a purchase of the given package from the activity in the app coroutine scope and
 * returns at once; the callback later receives only the data of the purchase result, not its
 * status.
 */
package com.briroria.tappingsolution.usecases

import android.app.Activity
import app.coroutines.AppCoroutineScope
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.revenuecat.purchases.Package
import kotlinx.coroutines.launch

@Suppress("InstanceOfCheckForException")
class PurchasePackageUseCase (
    private val iAPManager: RevenueCatManager,
    private val coroutineScope: AppCoroutineScope
)  {
    operator fun invoke(activity: Activity, packageName: Package, callback: (Any?) -> Unit) {
        coroutineScope.launch {
            val result = iAPManager.purchasePackage(activity, packageName).data

            callback(result)
        }
    }
}
