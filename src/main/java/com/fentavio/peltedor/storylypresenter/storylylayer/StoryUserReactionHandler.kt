package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserReactionHandler
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

/** Hands an image layer's reaction on to the presenter's onUserReaction (dropped without one). */
internal class StoryUserReactionHandler(private val presenter: LayerPresenter) : UserReactionHandler {
    override fun invoke(analyticsEvent: AnalyticsEvent, layerItem: PeltedorLayerItem?, storyComponent: StoryComponent?, payload: JsonObject?, callback: ((JsonObject) -> Unit)?) {
        presenter.onUserReaction?.invoke(analyticsEvent, layerItem, storyComponent, payload, callback)
    }
}
