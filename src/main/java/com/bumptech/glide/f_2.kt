package com.bumptech.glide

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2.composed
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum

/** A shrinker-merged class of the app's static helpers under a library's package (written from its callers). */
object f_2 {
    /** The feature an upgrade from the tapping list [destination] names: quick tap lists are QUICK_TAP, the others LIBRARY. */
    @JvmStatic
    fun H(destination: DetailsListEnum): TriggeringFeature = when (destination) {
        DetailsListEnum.FEATURED_QUICK_TAPS, DetailsListEnum.CATEGORY_QUICK_TAPS, DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> TriggeringFeature.QUICK_TAP
        else -> TriggeringFeature.LIBRARY
    }

    /** Opens the search screen on [term] from [source] (SearchScreenActivity's extras): [fromTag] a tag tapped, [fromBubble] the search bubble; a new task from outside an activity. */
    @JvmStatic
    fun c0(context: Context, term: String, source: ScreenViewSource, fromTag: Boolean, fromBubble: Boolean) = context.startActivity(
        Intent(context, com.briroria.tappingsolution.screens.search.SearchScreenActivity::class.java).putExtra("SEARCH_TERM", term)
            .putExtra("launch_source", source).putExtra("is_from_tag", fromTag).putExtra("is_from_search_bubble", fromBubble)
            .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    )

    /** The stories bar (the Library's row) as compiled screens call it: StorylyView, full width unless a [modifier] is given. */
    @JvmStatic
    fun b(modifier: Modifier?, userId: () -> String, onEvent: (Any?, Any?, Any?) -> Any?, onFailure: (String) -> Unit, composer: Composer, changed: Int) =
        composed(composer) { stories.StorylyView(userId, { story, event, group -> onEvent(story, event, group) }, onFailure, modifier ?: Modifier.fillMaxWidth()) }
}
