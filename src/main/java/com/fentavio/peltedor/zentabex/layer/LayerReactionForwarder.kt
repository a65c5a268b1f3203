/*
 * Implements UserReactionHandler for a LayerView by handing every argument, including the optional
 * reply callback, straight to the view's onUserReaction.
 */
package com.fentavio.peltedor.zentabex.layer

import callbacks.UserReactionHandler
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

internal class LayerReactionForwarder(private val layerView: LayerView) : UserReactionHandler {
    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        layerItem: PeltedorLayerItem?,
        storyComponent: StoryComponent?,
        jsonObject: JsonObject?,
        callback: ((JsonObject) -> Unit)?
    ) {
        // With no onUserReaction set, nothing happens: the reaction is discarded and callback is
        // never run.
        layerView.onUserReaction?.invoke(
            analyticsEvent,
            layerItem,
            storyComponent,
            jsonObject,
            callback
        )
    }
}
