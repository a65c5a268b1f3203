/*
 * Formats a price as currency text for the locale derived from the context's configured locales.
 * The given code is used as an ISO currency or, failing that, as a literal symbol.
 */
package formatter

import android.content.Context
import h3.f_2
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

internal class CurrencyFormatter(private val context: Context) : PriceFormatter() {

    override fun formatPrice(currency: String?, price: Float?): String? {
        try {
            // A zero or null price gives null rather than a formatted amount.
            if (price == 0f || price == null) {
                return null
            }

            val locale = f_2.e(context.resources.configuration.locales).b(0)

            val formatter = NumberFormat.getCurrencyInstance(locale) as? DecimalFormat

            val currencyInstance = try {
                Currency.getInstance(currency)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (currencyInstance != null) {
                formatter?.currency = currencyInstance
            } else {
                // Unknown currency code: show the given text as the currency symbol
                val symbols = DecimalFormatSymbols.getInstance(locale).apply {
                    currencySymbol = currency
                }
                formatter?.decimalFormatSymbols = symbols
            }

            // The result is null when the locale's currency format is not a DecimalFormat. Any
            // exception along the way, such as one from a null currency code, yields an empty
            // string.
            return formatter?.format(price)
        } catch (e: Exception) {
            return ""
        }
    }
}
