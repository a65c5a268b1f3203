package callbacks

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject

/**
 * A user reaction on a layer (an answer, a tap): its event, the layer item, the story component
 * it makes, an extra payload and, when the reaction waits for data (e.g. poll results), the
 * callback that receives it.
 */
internal typealias UserReactionHandler =
    (AnalyticsEvent, PeltedorLayerItem?, StoryComponent?, JsonObject?, ((JsonObject) -> Unit)?) -> Unit
