/*
 * Holds one series record whose fields are filled from the keys named in each b_2 annotation, and
 * presents it through the Meditation interface with nullable fields turned into non-null values.
 * Missing text becomes an empty string and a missing series id becomes -1. The author name and
 * image come from the series itself or fall back to its sessions. Only isFavorite and userSeries
 * are var, so they can change after construction.
 */
package com.briroria.tappingsolution.models.series

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.AppUtils

import java.io.Serializable

import jp.b_2

/**
 * Holds information about a Series: its sessions, favourite state and user series progress.
 */
data class Series(
    @b_2("series_id") val seriesId: Int? = null,
    @b_2("category_id") val categoryId: Int? = null,
    @b_2("category_title") val categoryTitle: String? = null,
    @b_2("category_description") val categoryDescription: String? = null,
    @b_2("series_title") val seriesTitle: String? = null,
    @b_2("series_days") val seriesDays: Int? = 0,
    @b_2("series_image") val seriesImage: String? = null,
    @b_2("series_description") val seriesDescription: String? = null,
    @b_2("sessions") val sessions: List<Session>? = null,
    @b_2("series_author") val seriesAuthor: String? = null,
    @b_2("series_author_image") val seriesAuthorImage: String? = null,
    @b_2("series_text_page_url") val seriesTextPageUrl: String? = null,
    @b_2("series_text_image_url") val seriesTextImageUrl: String? = null,
    @b_2("series_is_active") val isActive: Boolean? = false,
    @b_2("series_is_deleted") val isDeleted: Boolean? = false,
    @b_2("series_num_sessions") val seriesNumSessions: Int? = 0,
    @b_2("series_num_quotes") val seriesNumQuotes: Int? = 0,
    @b_2("series_is_promoted") val isPromoted: Boolean? = false,
    @b_2("series_is_new") val isNew: Boolean? = null,
    @b_2("series_is_favorite") var isFavorite: Boolean? = false,
    @b_2("user_series") var userSeries: UserSeries? = null,
    @b_2("objectID") val objectID: String? = null,
    @b_2("series_is_dark_mode") val seriesIsDarkMode: Int? = 0,
) : BaseResponse(), Serializable, Meditation {

    override fun categoryId(): Int = AppUtils.intOrZero(categoryId)

    override fun seriesId(): Int {
        // A missing id maps to -1 rather than 0, unlike categoryId, which goes through
        // AppUtils.intOrZero.
        return seriesId ?: -1
    }

    override fun objectId(): String {
        return objectID.orEmpty()
    }

    override fun categoryTitle(): String {
        return categoryTitle.orEmpty()
    }

    override fun categoryDescription(): String {
        return categoryDescription.orEmpty()
    }

    override val title: String get() {
        return seriesTitle.orEmpty()
    }

    override val description: String get() {
        return seriesDescription.orEmpty()
    }

    override val imageUrl: String get() {
        return seriesImage.orEmpty()
    }

    override val icon: Int get() {
        // A series has no local icon, so this always returns -1.
        return -1
    }

    override fun count(): Int {
        // The count is the size of the loaded sessions list, not seriesNumSessions, so the two can
        // differ. For example, seriesNumSessions 10 with 3 sessions loaded gives a count based on
        // 3.
        return AppUtils.intOrZero(sessions?.size)
    }

    override fun isFree(): Boolean {
        // Every Series reports itself as not free, whatever its fields hold.
        return false
    }

    override fun isSeries(): Boolean {
        return true
    }

    override fun isSubCategory(): Boolean {
        // This and the following type checks defer to the Meditation defaults; only isSeries is
        // fixed to true here.
        return super.isSubCategory()
    }

    override fun isSession(): Boolean {
        return super.isSession()
    }

    override fun isHeader(): Boolean {
        return super.isHeader()
    }

    override fun isDailyInspiration(): Boolean {
        return super.isDailyInspiration()
    }

    override fun isChallenge(): Boolean {
        return super.isChallenge()
    }

    override fun isAudiobook(): Boolean {
        return super.isAudiobook()
    }

    override fun isDarkMode(): Boolean {
        // Only the exact value 1 enables dark mode; null, 0 or any other number gives false.
        return seriesIsDarkMode == 1
    }

// Get the author name if there is. If there is not author name, get the name of the session's author.

    fun getAuthor(): String {
        // If the seriesAuthor isn't null and isn't empty then just return that
        if (!seriesAuthor.isNullOrEmpty()) return seriesAuthor

        // Sessions are scanned in list order, and the first one with a non-empty author name wins.
        // For example, with authors [null, "", "Ann"] the result is "Ann", and a null list or no
        // match gives "".
        return sessions?.firstOrNull {
            !it.sessionAuthor?.authorName.isNullOrEmpty()
        }?.sessionAuthor?.authorName.orEmpty()
    }

// Get the author image if there is. If there is not author image, get the image of the session's author.

    fun getAuthorImage(): String {
        // If the seriesAuthorImage isn't null and isn't empty then just return that
        if (!seriesAuthorImage.isNullOrEmpty()) return seriesAuthorImage

        // This search is separate from getAuthor, so the image may come from a different session
        // than the name.
        return sessions?.firstOrNull {
            !it.sessionAuthor?.authorImage.isNullOrEmpty()
        }?.sessionAuthor?.authorImage.orEmpty()
    }
}
