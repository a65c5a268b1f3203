/*
 * Passes a layer interaction event to the presenter's tracker along with the presenter's current
 * group item and item and the optional success handler. If a component is given, it then converts
 * the group and item to story models, reports the interaction and inserts pending groups.
 */
package com.fentavio.peltedor.zentabex.group

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject
import app.reels.ReelsStoryGroupView

internal class AnalyticsLayerInteractionHandler(
    private val presenter: ReelsStoryGroupView,
) : Function5<AnalyticsEvent, PeltedorLayerItem?, StoryComponent?, JsonObject?, ((PeltedorGroupItem) -> Unit)?, Unit> {
    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        layerItem: PeltedorLayerItem?,
        component: StoryComponent?,
        source: JsonObject?,
        successHandler: ((PeltedorGroupItem) -> Unit)?
    ) {

        presenter.tracker.track(
            analyticsEvent,
            presenter.peltedorGroupItem,
            presenter.itemOf,
            layerItem,
            component,
            source,
            successHandler
        )

        // Tracking above runs in every case. The interaction report and the pending-group
        // insertion run only when the component is non-null and both conversions give a value.
        val group = presenter.peltedorGroupItem?.toStoryGroup()
        val story = presenter.itemOf?.toStory()
        component?.let {
            if (group != null && story != null) {
                presenter.onStoryLayerInteraction(group, story, it)
                presenter.insertPendingGroups()
            }
        }
    }
}
