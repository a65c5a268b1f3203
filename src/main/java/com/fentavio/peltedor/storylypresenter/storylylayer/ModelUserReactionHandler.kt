/*
 * Relays reactions from the model layer view, which LayerBinder wires for PeltedorModelLayer
 * items, to presenter.onUserReaction with all five arguments as received; when the presenter
 * callback is null, the call does nothing.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject
import callbacks.UserReactionHandler

internal class ModelUserReactionHandler(val presenter: LayerPresenter) : UserReactionHandler {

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
