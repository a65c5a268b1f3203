package com.briroria.tappingsolution.utils

import java.text.NumberFormat
import java.util.Locale

/**
 * Utility class for caching NumberFormat instances based on the default locale.
 */
object NumberFormatCache {

    // Cache keyed by Locale to avoid recreating NumberFormat instances
    private val formatters = mutableMapOf<Locale, NumberFormat>()

    /**
     * Formats the given number using the default [NumberFormat] for the current locale.
     * Instances are cached for performance optimization.
     *
     * @param number The number to format.
     * @return A formatted string representation of the number according to current locale.
     */
    fun formatNumber(number: Int): String {
        // The default locale is read on every call, so changing it picks another formatter.
        // Formatters for earlier locales stay in the map.
        val locale = Locale.getDefault()
        val formatter = formatters.getOrPut(locale) {
            NumberFormat.getInstance(locale) // Localized formatting
        }
        return formatter.format(number)
    }
}
