package com.briroria.tappingsolution.models.upgrade

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Domain model representing a successful purchase transaction.
 * Wraps the store transaction and customer info from RevenueCat.
 */
data class SuccessfulPurchaseModel(
    /**
     * Store transaction details
     */
    val storeTransaction: StoreTransaction,

    /**
     * Customer subscription information
     */
    val customerInfo: CustomerInfo
)
