/*
 * Builds the layer items of an ad story from the layer templates in the display config's extras.
 * Each template is turned into a string. Its first @{ad_...} placeholder, if any, is filled from
 * the ad's customData. The string is then parsed into a PeltedorLayerItem, and an ad container
 * layer gets the ad view attached. A null config, or missing extras, gives an empty list.
 */
package app.ads

import com.fentavio.peltedor.ad.PeltedorAdView
import com.fentavio.peltedor.data.DisplayConfig
import com.fentavio.peltedor.data.PeltedorAdContainer
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.managers.ad.JsonConverterProvider

internal object AdItemParser {
    /**
     * The parser is fetched on first use and then reused.
     */
    private val parserLazy = lazy { JsonConverterProvider.parserInstance }
    /**
     * The lazy +? makes a match end at the first closing brace, so each placeholder is matched on
     * its own.
     */
    private val adPlaceholderPattern = Regex("@\\{ad_(.+?)\\}")

    fun parseAds(
        adView: PeltedorAdView,
        adConfig: DisplayConfig?,
        customData: Map<String, String?>
    ): ArrayList<PeltedorLayerItem> {
        val items = ArrayList<PeltedorLayerItem>()
        adConfig?.extras?.onEach { layerString ->
            var layerStringUpdated = layerString.toString()
            // A layer holding an @{ad_...} placeholder is only kept when the ad supplies a value for it
            val adPlaceholderMatch = adPlaceholderPattern.find(layerStringUpdated)
            val parsedItem =
                if (adPlaceholderMatch == null) {
                    parserLazy.value.parse(PeltedorLayerItem.Companion, layerStringUpdated)
                } else {
                    // The lookup key is the whole match, for example "@{ad_title}", and replace
                    // then swaps every copy of that same placeholder; other placeholders stay as
                    // they are.
                    val adPlaceholder = adPlaceholderMatch.value
                    // A missing value skips only this template, not the rest.
                    val adData = customData[adPlaceholder] ?: return@onEach
                    layerStringUpdated = layerStringUpdated.replace(adPlaceholder, adData)
                    parserLazy.value.parse(PeltedorLayerItem.Companion, layerStringUpdated)
                }
            // Templates that parse to null are dropped without error.
            if (parsedItem != null) {
                val adContainer = parsedItem.layer
                if (adContainer is PeltedorAdContainer) {
                    adContainer.adView = adView
                }
                items.add(parsedItem)
            }
        }
        return items
    }
}
