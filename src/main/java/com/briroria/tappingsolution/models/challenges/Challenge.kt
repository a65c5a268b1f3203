/*
 * Models a challenge record read from JSON keys named by @JsonName and presents it through the
 * Meditation interface. Numeric 0/1 flags are turned into booleans, and the series, category and
 * id members return fixed values. Session completion changes build a new Challenge instead of
 * changing this one, so a screen can show the new state before the server confirms it.
 */
package com.briroria.tappingsolution.models.challenges

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import java.io.Serializable
import json.JsonName

/**
 * Nullable fields default to null, so a missing JSON key leaves null, while the dark-mode and free
 * flags default to 0.
 */
data class Challenge(
    @JsonName("challenge_id")
    val challengeId: Int? = null,

    @JsonName("challenge_title")
    val originalChallengeTitle: String? = null,

    @JsonName("challenge_description")
    var challengeDescription: String? = null,

    @JsonName("challenge_image")
    val challengeImage: String? = null,

    @JsonName("challenge_image_wide")
    val challengeImageWide: String? = null,

    @JsonName("challenge_is_active")
    var challengeIsActive: Int? = null,

    @JsonName("total_days")
    var totalDays: Int? = null,

    @JsonName("total_joins")
    var totalJoins: Int? = null,

    @JsonName("is_new")
    var isNew: Int? = null,

    @JsonName("favorite")
    var favorite: Int? = null,

    @JsonName("challenge_is_deleted")
    var challengeIsDeleted: Int? = null,

    @JsonName("challenge_sort_order")
    var challengeSortOrder: Int? = null,

    @JsonName("user_challenge")
    var userChallenge: UserChallenges? = null,

    @JsonName("challenge_text_image_url")
    var challengeTextImageUrl: String? = null,

    @JsonName("challenge_text_url")
    var challengeTextUrl: String? = null,

    @JsonName("challenge_certificate_image")
    var challengeCertificateImage: String? = null,

    @JsonName("challenge_invite_image")
    var challengeInviteImage: String? = null,

    @JsonName("challenge_invite_url")
    var challengeInviteUrl: String? = null,

    @JsonName("challenge_reminder_image")
    var challengeReminderImage: String? = null,

    @JsonName("challenge_day_type")
    var challengeDayType: String? = null,

    @JsonName("challenge_author")
    var challengeAuthor: Author? = null,

    @JsonName("challenge_goal")
    var challengeGoal: String? = null,

    @JsonName("challenge_is_dark_mode")
    var challengeIsDarkMode: Int = 0,

    @JsonName("challenge_is_free")
    val challengeIsFree: Int = 0,

    @JsonName("sessions")
    val sessions: List<Session>? = emptyList()
) : BaseResponse(), Serializable, Meditation {
    companion object {
        private const val CHALLENGE = "Challenge"
        const val DAY_TYPE = "DAY"
        const val WEEK_TYPE = "WEEK"
    }

    override fun isChallenge(): Boolean = true

    // Only an exact, case-sensitive "DAY" matches, so null or WEEK_TYPE gives false.
    fun isDayChallenge(): Boolean = challengeDayType == DAY_TYPE
    // Intro sessions are ignored, and a null or empty session list gives true because all() over
    // nothing is true.
    fun isChallengeCompleted(): Boolean = sessions.orEmpty().all { it.isSessionTypeIntro() || it.isSessionCompleted() }
    val challengeTitle: String
        get() = if (originalChallengeTitle.orEmpty().contains("Challenge")) {
            originalChallengeTitle.orEmpty()
        } else {
            "$originalChallengeTitle Challenge"
        }

    override val imageUrl: String get() = challengeImage.orEmpty()
    override fun seriesId(): Int = 0
    override fun categoryId(): Int = 0
    // Unlike challengeTitle, this returns the raw title without the added suffix.
    override val title: String get() = originalChallengeTitle.orEmpty()
    override val description: String get() = challengeDescription.orEmpty()
    override fun categoryTitle(): String = ""
    override fun categoryDescription(): String = ""
    override val icon: Int get() = -1
    override fun objectId(): String = ""
    override fun count(): Int = sessions.orEmpty().size
    // Reports false whatever the field holds; the record's own free flag is read by
    // isChallengeFree.
    override fun isFree(): Boolean = false
    // Only the value 1 counts as dark mode; 0 or any other value does not.
    override fun isDarkMode(): Boolean = challengeIsDarkMode == 1

    fun isChallengeFree(): Boolean = challengeIsFree == 1

    // Every session whose id matches is updated, and a null session list stays null.
    fun optimisticallyUpdateSessionCompletion(sessionId: Int, isCompleted: Boolean): Challenge {
        val updatedSessions = sessions?.map { session ->
            if (session.sessionId == sessionId) {
                session.copy(
                    sessionCompleted = if (isCompleted) 1 else 0,
                    sessionCompletedTimestamp = if (isCompleted) (System.currentTimeMillis() / 1000).toInt() else null
                )
            } else {
                session
            }
        }
        // Shallow copy: all other fields, including userChallenge, are shared with this instance.
        return this.copy(sessions = updatedSessions)
    }
}
