/*
 * Turns the presenter into a UserReactionHandler whose only job is relaying each reaction to the
 * presenter's onUserReaction listener.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserReactionHandler
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

internal class UserReactionForwarder(private val presenter: LayerPresenter) : UserReactionHandler {
    /**
     * Arguments pass through in order; a null listener makes the call a no-op returning Unit, and
     * the callback is then never invoked.
     */
    override fun invoke(analyticsEvent: AnalyticsEvent, layerItem: PeltedorLayerItem?, storyComponent: StoryComponent?, payload: JsonObject?, callback: ((JsonObject) -> Unit)?) =
        presenter.onUserReaction?.invoke(analyticsEvent, layerItem, storyComponent, payload, callback) ?: Unit
}
