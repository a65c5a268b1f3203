/*
 * Immutable per-user totals: session count, minutes listened, and streak count.
 */
package com.briroria.tappingsolution.models.user

data class UserStats(
    val userTotalSessions: Int,
    val userTotalMinutes: Int,
    val userStreaks: Int,
)
