/*
 * Pairs a RevenueCat Package with its price, kept as plain text.
 */
package com.briroria.tappingsolution.models.upgrade

import com.revenuecat.purchases.Package

data class ProductWithPrice(
    val product: Package,
    val price: String
)
