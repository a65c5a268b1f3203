/*
 * Groups monthly, annual and lifetime product entries; any of them may be null.
 */
package com.briroria.tappingsolution.models.upgrade

data class CurrentProducts(
    val monthly: ProductWithPrice?,
    val annual: ProductWithPrice?,
    val lifetime: ProductWithPrice?
)
