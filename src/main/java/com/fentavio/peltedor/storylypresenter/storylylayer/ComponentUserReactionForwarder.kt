/*
 * Exposes the presenter as a UserReactionHandler, forwarding each argument in the same order to
 * the presenter's onUserReaction listener.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserReactionHandler
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

internal class ComponentUserReactionForwarder(private val presenter: LayerPresenter) : UserReactionHandler {
    /**
     * The callback argument is only passed along; with no listener set it is never invoked and the
     * call returns Unit.
     */
    override fun invoke(analyticsEvent: AnalyticsEvent, layerItem: PeltedorLayerItem?, storyComponent: StoryComponent?, payload: JsonObject?, callback: ((JsonObject) -> Unit)?) =
        presenter.onUserReaction?.invoke(analyticsEvent, layerItem, storyComponent, payload, callback) ?: Unit
}
