package com.briroria.tappingsolution.models.challenges

import com.briroria.tappingsolution.utils.AppUtils
import java.io.Serializable
import serialization.JsonName

data class UserChallenges(
    @JsonName("id") var id: Int? = null,
    @JsonName("challenge_id") var challengeId: Int? = null,
    @JsonName("user_id") var userId: Int? = null,
    @JsonName("completed_sessions") var completedSessions: Int? = null,
    @JsonName("total_sessions") var totalSessions: Int? = null,
    @JsonName("completed") var completed: Int? = null,
    @JsonName("set_reminder") var setReminder: Int? = null,
    @JsonName("notification_epoch") var notificationEpoch: Long? = null,
    @JsonName("challenge_state") val challengeState: String? = null,
    @JsonName("user_signature") val userSignature: String? = null,
    @JsonName("completed_date") val completedDate: String? = null
) : Serializable {

    /**
     * Returns a flag indicating whether the day is completed or not
     *
     * A day is completed if its number is less than or equal to the number of completed sessions
     *
     * @param dayNumber - the day number
     *
     * @return returns a flag indicating whether the day is completed
     */
    fun isDayCompleted(dayNumber: Int) : Boolean {
        // Every day up to completedSessions counts as done, so 3 completed sessions marks days 1,
        // 2 and 3.
        return dayNumber <= AppUtils.intOrZero(completedSessions)
    }

    /**
     * True only for the day equal to completedSessions; a null count never matches.
     */
    fun isDayCurrentCompleted(dayNumber: Int) : Boolean {
        return completedSessions != null && completedSessions == dayNumber
    }

    /**
     * Same equality test as isDayCurrentCompleted against the given day count; null
     * completedSessions gives false.
     */
    fun isChallengeJustCompleted(completedDays: Int): Boolean {
        return completedSessions != null && completedSessions == completedDays
    }
}
