/*
 * Passes each user reaction from the poll view to the LayerView's onUserReaction, with all five
 * arguments unchanged, nulls included.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject
import listeners.UserReactionHandler

internal class FeedReactionForwarder2(
    // receiver = LayerView
    private val receiver: LayerView
) : UserReactionHandler {
    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        p2: PeltedorLayerItem?,
        p3: StoryComponent?,
        p4: JsonObject?,
        p5: ((Any?) -> Unit)?
    ) {
        // The callback is read when a reaction arrives, not when this handler is built, so a
        // callback set later is still used; a null callback drops the reaction.
        receiver.onUserReaction?.invoke(
            analyticsEvent,
            p2,
            p3,
            p4,
            p5
        )
    }
}
