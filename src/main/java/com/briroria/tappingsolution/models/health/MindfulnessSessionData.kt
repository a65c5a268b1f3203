package com.briroria.tappingsolution.models.health

import java.time.Instant
import java.time.ZoneOffset

/**
 * Data class for mindfulness session information.
 */
data class MindfulnessSessionData(
    val startTime: Instant,
    val endTime: Instant,
    val sessionType: String = "meditation",
    val title: String? = null,
    val notes: String? = null,
    val startZoneOffset: ZoneOffset = ZoneOffset.UTC,
    val endZoneOffset: ZoneOffset = ZoneOffset.UTC
)
