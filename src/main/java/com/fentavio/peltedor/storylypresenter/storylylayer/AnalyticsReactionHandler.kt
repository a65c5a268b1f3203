/*
 * Forwards a user reaction from a layer view to the presenter's onUserReaction callback, passing
 * the event, layer item, component, payload and data callback through unchanged; when that
 * callback is null, the reaction is dropped.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject
import callbacks.UserReactionHandler

internal class AnalyticsReactionHandler(
    val presenter: LayerPresenter
) : UserReactionHandler {

    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        layerItem: PeltedorLayerItem?,
        storyComponent: StoryComponent?,
        payload: JsonObject?,
        onComponentDataReceived: ((JsonObject) -> Unit)?
    ) {
        presenter.onUserReaction?.invoke(
            analyticsEvent, layerItem, storyComponent, payload, onComponentDataReceived
        )
    }
}
