/*
 * Models one series of sessions and exposes it through the Meditation interface, so a series can
 * be handled like the other meditation items. The getters fall back to an empty string, -1 or
 * false when their nullable field is missing. getSessions rebuilds its list from sessionsSorted on
 * every call. isDarkMode instead reads allSessions, which only sort() fills, so sort() must run
 * after sessionsSorted is set or changed, or isDarkMode sees an empty or stale list.
 */
package com.briroria.tappingsolution.models.series

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.session.SessionsSorted
import com.briroria.tappingsolution.utils.orFalse
import com.briroria.tappingsolution.utils.orZero
import ja.a_2
import ja.c_2
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

data class SeriesSorted(

    @a_2
    @c_2("series_id")
    @JvmField
    var seriesId: Int? = null,

    @a_2
    @c_2("category_id")
    var categoryId: Int? = null,

    @a_2
    @c_2("category_title")
    @JvmField
    val categoryTitle: String? = null,

    @a_2
    @c_2("category_description")
    @JvmField
    var categoryDescription: String? = null,

    @a_2
    @c_2("series_title")
    @JvmField
    var seriesTitle: String? = null,

    @a_2
    @c_2("series_days")
    var seriesDays: Int = 0,

    @a_2
    @c_2("series_image")
    var seriesImage: String? = null,

    @a_2
    @c_2("series_description")
    var seriesDescription: String? = null,

    @a_2
    @c_2("sessions")
    @JvmField
    var sessionsSorted: SessionsSorted? = null,

    @a_2
    @c_2("series_author")
    var seriesAuthor: String? = null,

    @a_2
    @c_2("series_author_image")
    var seriesAuthorImage: String? = null,

    @a_2
    @c_2("series_text_page_url")
    var seriesTextPageUrl: String? = null,

    @a_2
    @c_2("series_text_image_url")
    var seriesTextImageUrl: String? = null,

    @a_2
    @c_2("series_is_active")
    var isActive: Boolean? = null,

    @a_2
    @c_2("series_is_deleted")
    var isDeleted: Boolean? = null,

    @a_2
    @c_2("series_num_sessions")
    var seriesNumSessions: Int = 0,

    @a_2
    @c_2("series_num_quotes")
    var seriesNumQuotes: Int = 0,

    @a_2
    @c_2("series_is_promoted")
    var isPromoted: Boolean? = null,

    @a_2
    @c_2("series_is_new")
    var isNew: Boolean? = null,

    @a_2
    @c_2("series_is_favorite")
    var isFavorite: Boolean? = false,

    @a_2
    @c_2("user_series")
    var userSeries: UserSeries? = null,

    @c_2("objectID")
    var objectID: String? = null,

): BaseResponse(), Meditation, Serializable {

    // Cache holding the free sessions and then the premium sessions. Only sort() fills it, and
    // isDarkMode is its only reader.
    private val allSessions = arrayListOf<Session>()

    private fun sortByKey(map: HashMap<Int, Session>): ArrayList<Session> =
        arrayListOf<Session>().also {
            // The TreeMap copy yields values in ascending key order, so map keys {3, 1, 2} give
            // the sessions for days 1, 2, 3.
            TreeMap(map).forEach { entry -> it += entry.value }
        }

    override fun getCategoryDescription(): String = categoryDescription ?: ""
    // A null categoryId becomes the text "null", not an empty string.
    override fun getCategoryId(): String = categoryId.toString()
    override fun getCategoryTitle(): String = categoryTitle ?: ""
    // Counts both lists in full, including the sessions that getSessions leaves out, so it can
    // exceed that list's size; 2 free and 3 premium sessions give 5.
    override fun getCount(): Int =
        sessionsSorted?.freeSessions?.size.orZero() + sessionsSorted?.premiumSessions?.size.orZero()

    override fun getDescription(): String = seriesDescription ?: ""
    override fun getIcon(): Int = -1
    override fun getImageUrl(): String = seriesImage ?: ""
    override fun getObjectId(): String = objectID ?: ""
    override fun getSeriesId(): Int = seriesId ?: -1

    // Each list is read until its first session without a positive series day.
    fun getSessions(): ArrayList<Session> =
        hashMapOf<Int, Session>().let {
            // When sessionsSorted is null, the map stays empty and the result is an empty list.
            sessionsSorted?.let { sorted ->
                for (session in sorted.freeSessions) {
                    if (session.seriesDay.orZero() > 0) {
                        it[session.seriesDay.orZero()] = session
                    } else break
                }
                // The premium loop runs second and writes to the same keys, so a premium session
                // replaces a free one with the same series day. Within one list, a later duplicate
                // day also replaces the earlier one.
                for (session in sorted.premiumSessions) {
                    if (session.seriesDay.orZero() > 0) {
                        it[session.seriesDay.orZero()] = session
                    } else break
                }
            }

            // Map keys are series days, so the result is ordered by day with one session per day.
            sortByKey(it)
        }

    override fun getTitle(): String = seriesTitle ?: ""
    override fun getSubCategorySessionsCount(): Int = -1
    override fun isAudiobook(): Boolean = false
    override fun isChallenge(): Boolean = false
    override fun isDailyInspiration(): Boolean = false
    override fun hasNesting(): Boolean = true
    // True when any cached session reports dark mode. False when none do or when sort() has not
    // been called.
    override fun isDarkMode(): Boolean = allSessions.firstOrNull { it.isDarkMode() }?.isDarkMode().orFalse()
    override fun isFree(): Boolean = false
    override fun isHeader(): Boolean = false
    override fun isSeries(): Boolean = true
    override fun isSession(): Boolean = false
    override fun isSubCategory(): Boolean = false

    fun sort() {
        allSessions.run {
            // Clearing first lets repeated calls rebuild the cache instead of appending duplicate
            // sessions.
            clear()
            sessionsSorted?.let {
                this.addAll(it.freeSessions)
                this.addAll(it.premiumSessions)
            }
        }
    }
}
