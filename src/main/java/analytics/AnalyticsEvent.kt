/*
 * Carries an event type and optional maps of event, user, group and group properties, with a
 * toString that prints every field.
 */
package analytics

internal data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    val groupProperties: Map<String, Any?>?
) {
    override fun toString(): String =
        "Event(eventType=$eventType, eventProperties=$eventProperties, userProperties=$userProperties, " +
            "groups=$groups, groupProperties=$groupProperties)"
}
