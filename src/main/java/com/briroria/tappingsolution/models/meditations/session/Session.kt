/*
 * Holds one session as parsed from JSON through the JsonName keys, with almost every field
 * nullable and integer flags read as true only when they equal 1. It implements Meditation by
 * turning those raw fields into non-null display values, falling back to empty strings, -1 or
 * zero. The subtitle getter chains other members in a fixed order: subcategory title, then
 * challengeTitle, then isSeriesSession with the series title fields, and finally categoryTitle.
 * Completion is judged from a timestamp or from a flag, depending on whether series data is
 * present. Only the favourite and completion fields are var and can change after parsing.
 */
package com.briroria.tappingsolution.models.meditations.session

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.AppUtils
import json.JsonName
import java.io.Serializable

/**
 * Contains the data that represents a single session.
 */
data class Session(
    @JsonName("session_id") val sessionId: Int = 0,
    @JsonName("session_name") val sessionName: String? = null,
    @JsonName("session_description") val sessionDescription: String? = null,
    @JsonName("session_main_url") val sessionMainUrl: String? = null,
    @JsonName("session_music_url") val sessionMusicUrl: String? = null,
    @JsonName("session_image") val sessionImage: String? = null,
    @JsonName("session_text_page_url") val deeplinkUrl: String? = null,
    @JsonName("session_text_image_url") val deeplinkImageUrl: String? = null,
    @JsonName("session_length") val sessionLength: String? = null,
    @JsonName("session_length_in_sec") val sessionLengthInSec: Int? = null,
    @JsonName("session_sort_order") val sessionSortOrder: Int? = null,
    @JsonName("session_is_active") val sessionIsActive: Int? = null,
    @JsonName("session_author_id") val sessionAuthorId: Int? = null,
    @JsonName("session_is_locked") val sessionIsLocked: Int? = null,
    @JsonName("session_media_type") val sessionMediaType: Int? = null,
    @JsonName("session_rating_start") val sessionRatingStart: Int? = null,
    @JsonName("session_rating_end") val sessionRatingEnd: Int? = null,
    @JsonName("session_default_bg_image") val sessionDefaultBgImage: String? = null,
    @JsonName("session_is_free") val sessionIsFree: Int? = null,
    @JsonName("session_is_featured") val sessionIsFeatured: Int? = null,
    @JsonName("session_is_new") val sessionIsNew: Int? = null,
    @JsonName("session_content_start_timestamp") val sessionContentStartTimestamp: Int? = null,
    @JsonName("session_is_chapter") val sessionIsChapter: Int? = null,
    @JsonName("session_is_dark_mode") val sessionIsDarkMode: Int? = null,
    @JsonName("no_avatar") val noAvatar: Int? = null,
    @JsonName("is_bgm_locked") val isBackgroundMusicLocked: Int? = null,
    @JsonName("category_id") val categoryId: Int? = null,
    @JsonName("category_title") val sessionCategoryTitle: String? = null,
    @JsonName("category_description") val categoryDescription: String? = null,
    @JsonName("subcategory_id") val subcategoryId: Int? = null,
    @JsonName("subcategory_title") val subcategoryTitle: String? = null,
    @JsonName("subcategory_is_book") val subcategoryIsBook: Int? = null,
    @JsonName("series_title") val seriesTitle: String? = null,
    @JsonName("session_is_favorite") var sessionIsFavorite: Int? = null,
    @JsonName("series") val series: Series? = null,
    @JsonName("series_id") val sessionSeriesId: Int? = null,
    @JsonName("series_days") val seriesDays: Int? = null,
    @JsonName("series_day") val seriesDay: Int? = null,
    @JsonName("series_sort_number") val seriesSortNumber: Int? = null,
    @JsonName("session_author") val sessionAuthor: Author? = null,
    @JsonName("session_bg_timestamps") val tappingPointTimestamps: List<TappingPoint>? = emptyList(),
    @JsonName("session_stress_delta") val sessionStressDelta: SessionStressDelta? = null,
    @JsonName("session_allow_rating") val sessionAllowRating: Int? = null,
    @JsonName("subcategory_sort_number") val subcategorySortNumber: Int? = null,
    @JsonName("global_sort_number") val globalSortNumber: Int? = null,
    @JsonName("subcategory") val subcategory: TappingSubCategory? = null,
    @JsonName("challenge_day") val challengeDay: String? = null,
    @JsonName("challenge_id") val challengeId: Int? = null,
    @JsonName("challenge_title") val originalChallengeTitle: String? = null,
    @JsonName("session_completed_at") val sessionCompletedAt: String? = null,
    @JsonName("session_type") val sessionType: String? = null,
    @JsonName("session_completed_timestamp") var sessionCompletedTimestamp: Int? = null,
    @JsonName("session_completed") var sessionCompleted: Int? = null,
    @JsonName("completion_count") val completionCount: Int? = null,
    @JsonName("user_series_id") val userSeriesId: Int? = null,
    @JsonName("downloaded_as_audiobook") val downloadedAsAudiobook: Int? = null,
    @JsonName("objectID") val objectId: String? = null
) : BaseResponse(), Serializable, Meditation {

    /**
     * Get the challenge day as an Int
     *
     * @return -1 if something goes wrong else the int representing the day of the challenge
     */
    fun getChallengeDayNumber(): Int {
        return try {
            // Removes every non-digit and parses what remains, so "Day 12" gives 12 and "1a2"
            // gives 12. A null or digit-free value leaves an empty string, which makes toInt throw
            // and the method return -1. A digit run too long for an Int also throws and returns
            // -1.
            Regex("[^0-9]").replace(challengeDay ?: "", "").toInt()
        } catch (error: Exception) {
            -1
        }
    }

    override fun categoryDescription() = categoryDescription ?: ""

    override fun categoryId() = AppUtils.intOrZero(categoryId)

    // The series title is used only when the category title is null; an empty category title is
    // still returned as it is.
    override fun categoryTitle() = if (sessionCategoryTitle != null) sessionCategoryTitle else seriesTitle ?: ""

    override fun count() = -1

    val authorImage: String
        get() = sessionAuthor?.authorImage ?: ""

    val challengeTitle: String
        get() {
            // The local copy shadows the property, so every later read in this getter uses the
            // local value.
            var originalChallengeTitle = originalChallengeTitle
            originalChallengeTitle = if (originalChallengeTitle != null) {
                // Appends the suffix at most once: "Spring" becomes "Spring Challenge", while
                // "Spring Challenge" and "" stay unchanged. The contains check is case-sensitive,
                // so "spring challenge" still gets " Challenge" added.
                if (originalChallengeTitle.isNotEmpty() && !originalChallengeTitle.contains(CHALLENGE)) {
                    "$originalChallengeTitle $CHALLENGE"
                } else {
                    originalChallengeTitle
                }
            } else {
                originalChallengeTitle
            }
            // A null challenge title becomes "", which the subtitle checks treat as no challenge.
            return originalChallengeTitle ?: ""
        }

    override val description: String
        get() = sessionDescription ?: ""

    override val icon: Int
        get() = -1

    // Keeps null, unlike imageUrl, so callers can tell whether an image was sent at all.
    val image: String?
        get() = sessionImage

    override val imageUrl: String
        get() = sessionImage ?: ""

    val sessionAudioUrl: String
        get() = sessionMainUrl ?: ""

    // Each step trims its result. A blank title such as "  " passes the emptiness check and yields
    // "" instead of falling through to the next step.
    val subtitle: String
        get() {
            // If this has a subcategory let that be the subtitle
            if (!subcategoryTitle.isNullOrEmpty() && subcategoryTitle != "0") {
                // The string "0" counts as no subcategory, the same as null or empty.
                return subcategoryTitle.trim()
            }

            // If this is a challenge session the subtitle is the challenge title
            if (challengeTitle.isNotEmpty() && challengeTitle != "0") {
                // challengeTitle is recomputed on every access, so both this check and the return
                // rebuild the suffixed title.
                return challengeTitle.trim()
            }

            // If this is a session that is part of a series then the subtitle is the series title
            if (isSeriesSession()) {
                // If neither series title is set, control falls through to categoryTitle, which
                // may still return the flat seriesTitle.
                if (!seriesTitle.isNullOrEmpty() || !series?.seriesTitle.isNullOrEmpty()) {
                    // The flat seriesTitle takes precedence over the title inside the nested
                    // series object.
                    return if (!seriesTitle.isNullOrEmpty()) {
                        seriesTitle
                    } else {
                        series?.seriesTitle
                    }?.trim()
                        ?: ""
                }
            }

            // Fall back to the category title
            return categoryTitle().trim()
        }

    override val title: String
        get() = sessionName ?: ""

    override fun objectId(): String = objectId ?: ""

    override fun seriesId(): Int {
        return when {
            // A series id of 0 is treated as absent. For example, with sessionSeriesId 0, series
            // null and sessionId 42, the result is 42.
            sessionSeriesId != null && sessionSeriesId != 0 -> sessionSeriesId
            else -> series?.seriesId ?: sessionId
        }
    }

    // Defers to the inherited implementation; this class adds nothing to it.
    override fun isAudiobook(): Boolean {
        return super.isAudiobook()
    }

    /**
     * Determine if this is a chapter for an audiobook
     *
     * @return True if this is a chapter else false
     * */
    fun isAudiobookChapter(): Boolean {
        // Only the exact value 1 marks a chapter; null, 0 or any other number gives false.
        return sessionIsChapter == 1
    }

    override fun isChallenge(): Boolean {
        return super.isChallenge()
    }

    /**
     * Determine if this session is completed. Sessions outside a series use the completed
     * timestamp, series sessions use the completed flag
     *
     * @return true if this session is completed else false
     * */
    fun isCompleted(): Boolean {
        // The timestamp branch is taken only when sessionSeriesId and series are both null. A
        // sessionSeriesId of 0 therefore still uses the completion flag, even though
        // isSeriesSession treats 0 as no series.
        return if (sessionSeriesId == null && series == null) {
            // A null timestamp makes let yield null, which is then passed to
            // AppUtils.booleanOrFalse. Only a timestamp greater than 0 produces true here.
            AppUtils.booleanOrFalse(sessionCompletedTimestamp?.let { it > 0 })
        } else {
            // Any positive value counts as completed. isSessionCompleted, by contrast, accepts
            // only exactly 1.
            AppUtils.intOrZero(sessionCompleted) > 0
        }
    }

    // This is an exact, case-sensitive match against DAILY_INSPIRATION, and a null sessionType
    // gives false.
    override fun isDailyInspiration() = sessionType == DAILY_INSPIRATION

    override fun isDarkMode() = sessionIsDarkMode == 1

    override fun isFree() = sessionIsFree == 1

    override fun isHeader(): Boolean {
        return super.isHeader()
    }

    fun isLocked() = sessionIsLocked == 1

    fun isNew() = sessionIsNew == 1

    fun isNoAvatarSession() = noAvatar == 1

    fun isNoBackgroundMusic() = isBackgroundMusicLocked == 1

    override fun isSeries(): Boolean {
        return super.isSeries()
    }

    // Every Session reports true here, whatever its fields contain.
    override fun isSession() = true

    // Three cases count as a series session: a non-null, non-zero series id; a nested series
    // object; or a non-empty flat series title. Any one of them is enough.
    fun isSeriesSession() = !(sessionSeriesId == null || sessionSeriesId == 0) ||
        (series != null || !seriesTitle.isNullOrEmpty())

    fun isSessionCompleted() = sessionCompleted == 1

    /**
     * Determine if this session is of the intro type
     *
     * @return True if this is an intro session else false
     * */
    fun isSessionTypeIntro() = SESSION_TYPE_INTRO == sessionType

    override fun isSubCategory(): Boolean {
        return super.isSubCategory()
    }

    companion object {
        /**
         * Serves both as the suffix added by challengeTitle and as the substring that stops it
         * from being added twice.
         */
        const val CHALLENGE = "Challenge"
        const val DAILY_INSPIRATION = "Daily Inspiration"
        const val SESSION_TYPE_INTRO = "Intro"
        const val SERIES = "Series"
    }
}
