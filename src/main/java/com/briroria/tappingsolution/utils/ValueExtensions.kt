package com.briroria.tappingsolution.utils

/** A missing flag counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A missing number counts as 0. */
fun Int?.orZero(): Int = this ?: 0

/** Same as orZero, under the name the list handlers use. */
fun Int?.toIntOrZero(): Int = this ?: 0

/** Same as orZero, under the name the mappers use. */
fun Int?.intOrZero(): Int = this ?: 0

/** The backend's 0/1 flags: only exactly 1 is true. */
fun Int?.isValueOne(): Boolean = this == 1

/** A flag as the backend's 0/1. */
fun Boolean?.toInt(): Int = if (this == true) 1 else 0

/** The value rounded to the given number of decimals (the card's zoom scale: 1.237 → 1.24). */
fun Float.round(decimals: Int): Float = java.math.BigDecimal(toDouble()).setScale(decimals, java.math.RoundingMode.HALF_UP).toFloat()

/** The count the upgrade dialogs quote (e.g. the app's session count, 750 → "750"), grouped as the locale writes numbers. */
fun Int.toDurationText(): String = java.text.NumberFormat.getInstance().format(this)
