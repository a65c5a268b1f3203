package com.briroria.tappingsolution.models.pricing

/**
 * Strongly-typed free trial period.
 */
sealed class FreeTrialPeriod {
    /**
     * Free trial in days.
     * @property days Number of days
     */
    data class Days(val days: Int) : FreeTrialPeriod()

    /**
     * Free trial in weeks.
     * @property weeks Number of weeks
     */
    data class Weeks(val weeks: Int) : FreeTrialPeriod()

    /**
     * Convert to total days for calculations.
     * @return Total number of days in this trial period
     */
    fun toDays(): Int = when (this) {
        is Days -> days
        is Weeks -> weeks * 7
    }
}
