package com.briroria.tappingsolution.models.pricing

import com.revenuecat.purchases.PurchasesError

/**
 * Wraps a RevenueCat PurchasesError as a standard exception.
 */
class PurchaseError(private val rcError: PurchasesError) : Exception() {
    /**
     * The base Exception carries no message, so text comes from the RevenueCat error.
     */
    override val message: String
        get() = rcError.message

    override fun toString(): String = rcError.toString()
}
