/*
 * Holds monthly and yearly RevenueCat packages, either of which may be null.
 */
package com.briroria.tappingsolution.models.upgrade

import com.revenuecat.purchases.Package

data class SecondOfferProducts(
    val monthly: Package?,
    val yearly: Package?
)
