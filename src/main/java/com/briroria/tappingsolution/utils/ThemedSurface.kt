package com.briroria.tappingsolution.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import java.text.NumberFormat
import java.util.Locale

/**
 * Holds a Locale CompositionLocal and a formatter that reads it.
 */
object ThemedSurface {

    /**
     * A CompositionLocal for providing a [Locale] throughout a composable hierarchy.
     */
    val defaultLocale = compositionLocalOf<Locale> {
        // Used only where no ProvideLocale sits above the reader.
        Locale.getDefault()
    }

    /**
     * Provides [locale] into [defaultLocale] so that all nested composables
     * can access it via `defaultLocale.current`.
     *
     * @param locale   the [Locale] to push down the composition tree
     * @param content  the Composable content which may read from [defaultLocale]
     */
    @Composable
    fun ProvideLocale(
        locale: Locale = Locale.getDefault(),
        content: @Composable () -> Unit
    ) {
        // A dynamic CompositionLocal, so a new locale recomposes only the places that read
        // defaultLocale.current.
        CompositionLocalProvider(defaultLocale provides locale) {
            content()
        }
    }

    /**
     * Formats an integer into a locale-aware decimal string (e.g., “1,234” in en-US,
     * “1.234” in de-DE) using the current [defaultLocale].
     *
     * @param value  the integer to format
     * @return       a [String] representation according to the current locale
     */
    @Composable
    fun formatInteger(value: Int): String {
        val locale = defaultLocale.current
        // Keyed on locale, so the formatter is rebuilt only when the provided locale changes, not
        // on every recomposition.
        val formatter = remember(locale) {
            NumberFormat.getInstance(locale) // locale-aware number format
        }
        return formatter.format(value)
    }
}
