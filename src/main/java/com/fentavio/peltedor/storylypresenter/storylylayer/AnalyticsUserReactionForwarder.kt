/*
 * Adapts a LayerPresenter into a UserReactionHandler by handing every reaction argument,
 * unchanged, to the presenter's onUserReaction listener.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import callbacks.UserReactionHandler
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

internal class AnalyticsUserReactionForwarder(private val presenter: LayerPresenter) : UserReactionHandler {
    /**
     * If onUserReaction is null nothing runs and the elvis operator returns Unit, so the handler
     * can be called before a listener is set.
     */
    override fun invoke(analyticsEvent: AnalyticsEvent, layerItem: PeltedorLayerItem?, storyComponent: StoryComponent?, payload: JsonObject?, callback: ((JsonObject) -> Unit)?) =
        presenter.onUserReaction?.invoke(analyticsEvent, layerItem, storyComponent, payload, callback) ?: Unit
}
