package com.briroria.tappingsolution.data.domain

/**
 * A user's state in a joined challenge, by the backend's user_challenge.challenge_state ([key]).
 * Written from its callers (the challenge detail screen, its day rows): an unknown state (a
 * finished challenge, "completed") is null, so it can be joined again.
 */
enum class UserChallengesState(val key: String) {
    NeedsPledge("needs_pledge"),
    CheckPledge("check_pledge"),
    Started("started"),
    StartNextSession("active");

    companion object {
        @JvmStatic
        fun fromValue(value: String): UserChallengesState? = entries.find { it.key == value }
    }
}
