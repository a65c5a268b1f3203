package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserReactionHandler
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

/** Passes a sent comment on to the presenter's onUserReaction unchanged; dropped when it is null. */
internal class CommentUserReactionHandler(private val presenter: LayerPresenter) : UserReactionHandler {
    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        layerItem: PeltedorLayerItem?,
        storyComponent: StoryComponent?,
        payload: JsonObject?,
        onComponentDataReceived: ((JsonObject) -> Unit)?
    ) = presenter.onUserReaction?.invoke(analyticsEvent, layerItem, storyComponent, payload, onComponentDataReceived) ?: Unit
}
