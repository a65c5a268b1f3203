/*
 * Forwards each user reaction, with its layer, story, payload and completion callback, unchanged
 * to the presenter's onUserReaction handler.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

internal class UserReactionForwarder2(
    private val presenter: LayerPresenter
) : (AnalyticsEvent, PeltedorLayerItem?, StoryComponent?, JsonObject?, ((JsonObject) -> Unit)?) -> Unit {

    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        layerItem: PeltedorLayerItem?,
        story: StoryComponent?,
        reaction: JsonObject?,
        onCompletion: ((JsonObject) -> Unit)?
    ) {
        // The handler is looked up on each call, so a handler set later still receives reactions.
        // A null handler drops the event.
        presenter.onUserReaction?.invoke(analyticsEvent, layerItem, story, reaction, onCompletion)
    }
}
