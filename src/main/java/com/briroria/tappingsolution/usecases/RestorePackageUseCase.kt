/*
 * Restores purchases in the app coroutine scope without blocking the caller, and later hands the
 * manager's whole restore result to the callback.
 */
package com.briroria.tappingsolution.usecases

import app.coroutines.AppCoroutineScope
import com.briroria.tappingsolution.managers.RevenueCatManager
import kotlinx.coroutines.launch

class RestorePackageUseCase(
    private val iAPManager: RevenueCatManager,
    private val coroutineScope: AppCoroutineScope
) {
    operator fun invoke(callback: (Any?) -> Unit) {
        coroutineScope.launch {
            callback(iAPManager.restorePurchases())
        }
    }
}
