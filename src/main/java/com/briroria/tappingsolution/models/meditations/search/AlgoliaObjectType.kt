package com.briroria.tappingsolution.models.meditations.search

/**
 * Yields "Unknown" when type, its eventType, or the eventTypeMap entry is missing.
 */
fun eventTypeToString(type: AlgoliaObjectType?): String {
    return type?.eventType?.let { AlgoliaObjectType.eventTypeMap[it] } ?: "Unknown"
}
