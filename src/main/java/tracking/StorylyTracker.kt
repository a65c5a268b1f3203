package tracking

import com.fentavio.peltedor.analytics.PeltedorEvent
import kotlinx.serialization.json.JsonObject

/**
 * The widget's event tracker: events that are also PeltedorEvents (by name) go to onEvent, which
 * hands them to the app's listener, with their payload.
 */
class StorylyTracker(private val onEvent: (PeltedorEvent, JsonObject?) -> Unit) {
    fun trackEvent(event: Enum<*>, payload: JsonObject?) {
        PeltedorEvent.entries.firstOrNull { it.name == event.name }?.let { onEvent(it, payload) }
    }
}
