/*
 * Passes a user reaction's five arguments, in order and unchanged, through to the layer's
 * onUserReaction handler.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import callbacks.UserReactionHandler
import kotlinx.serialization.json.JsonObject

internal class UserReactionRelay2(val layer: LayerView) : UserReactionHandler {
    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        layerItem: PeltedorLayerItem?,
        component: StoryComponent?,
        customPayload: JsonObject?,
        callback: ((JsonObject) -> Unit)?,
    ) {
        // Nothing here calls the reply callback itself; it reaches only onUserReaction, and is
        // lost when that property is null.
        this.layer.onUserReaction?.invoke(analyticsEvent, layerItem, component, customPayload, callback)
    }
}
