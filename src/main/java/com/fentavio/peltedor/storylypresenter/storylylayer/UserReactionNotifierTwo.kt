/*
 * Passes each analytics event and its optional layer item, component, payload and JSON result
 * callback straight to the presenter's onUserReaction. That property is read per call, so a
 * callback assigned later is used, and a null one skips the call.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

internal class UserReactionNotifierTwo(private val presenter: LayerPresenter) : (AnalyticsEvent, PeltedorLayerItem?, StoryComponent?, JsonObject?, ((JsonObject) -> Unit)?) -> Unit {
    override fun invoke(analyticsEvent: AnalyticsEvent, peltedorLayerItem: PeltedorLayerItem?, component: StoryComponent?, payload: JsonObject?, it: ((JsonObject) -> Unit)?) {
        presenter.onUserReaction?.invoke(analyticsEvent, peltedorLayerItem, component, payload, it)
    }
}
