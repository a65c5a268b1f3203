/*
 * Holds one user's progress through a series as a serializable data record, tagging each field
 * with a snake_case key.
 */
package com.briroria.tappingsolution.models.series

import java.io.Serializable
import jp.b_2

/**
 * Only the completion count, flag and time can be reassigned; the ID list reference is fixed, but
 * its contents can still change.
 */
data class UserSeries(
    @b_2("id")
    val id: Int,

    @b_2("series_id")
    val seriesId: Int,

    @b_2("user_id")
    val userId: Int,

    @b_2("completed_sessions")
    var completedSessions: Int,

    @b_2("total_sessions")
    val totalSessions: Int,

    @b_2("completed")
    var completed: Boolean,

    @b_2("completed_time")
    var completedTime: Long?,

    @b_2("completed_date")
    val completedDate: String?,

    @b_2("completed_session_ids")
    val completedSessionIds: ArrayList<Int>
) : Serializable
