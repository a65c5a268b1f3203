package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import android.content.Intent
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity

/**
 * A card's click as the shrinker merged it for several screens (written from its callers): [kind]
 * 3 opens the library row's collection [item] (a TappingMedia) as its own list. The kinds of the
 * other callers (the deck row, the settings pickers) come with their parts.
 */
class CardDeckClickAction(private val kind: Int, private val context: Context, private val item: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val media = item as TappingMedia
                val intent = Intent(context, DetailsListActivity::class.java)
                intent.putExtra("DESTINATION", DetailsListEnum.SUBCATEGORY_SESSIONS)
                intent.putExtra("SOURCE", "tappingLibrary")
                intent.putExtra("SUBCATEGORY_STR", media.mediaId)
                context.startActivity(intent)
            }
            else -> throw AssertionError(kind)
        }
    }
}
