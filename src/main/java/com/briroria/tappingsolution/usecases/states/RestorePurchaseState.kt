package com.briroria.tappingsolution.usecases.states

/** Where a restore of purchases stands, as the upgrade screens show it. */
sealed class RestorePurchaseState {
    object Initial : RestorePurchaseState()
    object Idle : RestorePurchaseState()
    object Loading : RestorePurchaseState()

    /** A restored purchase gives an active premium entitlement. */
    object Success : RestorePurchaseState()

    /**
     * The restore failed (message from the store) or found no active purchase (message null,
     * isNoActivePurchase true).
     */
    data class Error(val message: String?, val isNoActivePurchase: Boolean?) : RestorePurchaseState()
}
