package pricing

import com.revenuecat.purchases.models.Period

/** The period's length in days (a month as 30, a year as 365); null for an unknown unit. */
fun Period.getPeriodDays(): Int? = when (unit) {
    Period.Unit.DAY -> value
    Period.Unit.WEEK -> value * 7
    Period.Unit.MONTH -> value * 30
    Period.Unit.YEAR -> value * 365
    else -> null
}
