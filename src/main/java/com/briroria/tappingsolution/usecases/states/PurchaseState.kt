package com.briroria.tappingsolution.usecases.states

import com.briroria.tappingsolution.models.upgrade.SuccessfulPurchaseModel

/** Where a purchase stands, as the upgrade screens show it. */
sealed class PurchaseState {
    object Initial : PurchaseState()
    object Idle : PurchaseState()
    object Loading : PurchaseState()

    /** The store took the payment and the premium entitlement is active. */
    data class Success(val purchase: SuccessfulPurchaseModel?, val message: String? = null) : PurchaseState()

    /** The store declined or the user cancelled (userCancelled tells the two apart). */
    data class Error(val message: String?, val userCancelled: Boolean = false) : PurchaseState()
}
