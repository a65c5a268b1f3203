package converters

import com.google.gson.Gson
import json.GsonProvider

/**
 * The Gson the subcategory DAO's JSON columns (audiobook progress, decks, quick taps, quotes,
 * series) are written and read with; the same one the Room type converters use
 * (TappingEntitiesConverters). [kind] is the shrunk class's selector.
 */
class GsonHolder(@JvmField val kind: Int) {
    val gson: Gson = GsonProvider.get()
}
