/*
 * Converts a RevenueCat Period into the app's FreeTrialPeriod, keeping day and week counts exactly
 * as given.
 */
package com.briroria.tappingsolution.models.pricing.mapper

import com.briroria.tappingsolution.models.pricing.FreeTrialPeriod
import com.revenuecat.purchases.models.Period
import pricing.getPeriodDays

fun Period?.toDomain(): FreeTrialPeriod? {
    val period = this ?: return null
    // A null period or a missing unit both give null, not a zero-length trial.
    return when (period.unit ?: return null) {
        Period.Unit.DAY -> FreeTrialPeriod.Days(period.value)
        Period.Unit.WEEK -> FreeTrialPeriod.Weeks(period.value)
        // Any other unit is expressed as a number of days
        else -> FreeTrialPeriod.Days(period.getPeriodDays() ?: 0)
    }
}
