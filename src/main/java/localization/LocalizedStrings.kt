/*
 * Resolves string resources from the context as it is or, once a language has been set, from a
 * context built on a copy of its configuration carrying that locale.
 */
package localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Manages translations and makes them visible based on the language code
 */
internal class LocalizedStrings(private val context: Context) {

    private var configuration: Configuration? = null
    private var languageTag: String? = null

    fun GetString(res: Int, vararg value: Any?) : String {
        // While a language is set, every call creates a new configuration context.
        return configuration?.let {
            context.createConfigurationContext(it).resources.getString(res, *value)
        } ?: context.resources.getString(res, *value)
    }

    fun setLanguage(languageTag: String?) {
        // A null tag returns early and keeps any earlier language.
        this.languageTag = languageTag?.lowercase() ?: return
        val configuration = Configuration(context.resources.configuration)
        this.languageTag?.let { configuration.setLocale(Locale(it))}
        this.configuration = configuration
    }
    companion object{
        fun LocalizedStrings.getString(res: Int): String {
            return GetString(res)
        }
    }
}
