/*
 * Flattens either a Session or an audiobook SubCategorySorted into one serializable record that
 * implements Meditation for a given offlineSessionUserId. The type code set by each constructor
 * decides two things: which title and description fields the Meditation getters read, and which
 * is* check returns true. The no-argument constructor leaves type 0 and all other fields at their
 * defaults. Neither data constructor sets type 1 or 3; a caller must assign those directly. Many
 * overrides return fixed values, such as an empty objectId, zero count and icon, and false for
 * nesting, headers and free.
 */
package com.briroria.tappingsolution.models.meditations

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.utils.DurationUtils
import com.briroria.tappingsolution.utils.BooleanUtils
import java.io.Serializable

class OfflineMeditationData : Serializable, Meditation {
    /**
     * Neither constructor sets this, so it stays 0 unless assigned afterwards.
     */
    var id: Long = 0

    // 0 = session, 1 = series, 2 = audiobook, 3 = challenge
    var type: Int = 0

    var offlineSessionUserId: Int = 0
    /**
     * Nullable; isDarkMode reads it through BooleanUtils.isTrue.
     */
    var meditationIsDarkMode: Boolean? = false

    var meditationCategoryId: Int = 0
    var meditationCategoryTitle: String? = null
    var meditationCategoryDescription: String? = null

    var subCategoryId: Int = 0
    var subCategoryTitle: String? = null
    var subCategoryDescription: String? = null

    /**
     * No constructor assigns this, so seriesId reports 0 unless a caller sets it.
     */
    var meditationSeriesId = 0
    var seriesTitle: String? = null
    var seriesDescription: String? = null

    /**
     * Filled only by the audiobook constructor; its size becomes subCategorySessionsCount when
     * type is 2.
     */
    var sessionIds: ArrayList<Int> = ArrayList()
    var sessionId = 0
    var sessionTitle: String? = null
    var sessionDescription: String? = null

    var audiobookProgress: AudiobookProgress? = null

    var image: String? = null

    constructor()

    // Init class for session
    constructor(session: Session, offlineSessionUserId: Int) {
        this.offlineSessionUserId = offlineSessionUserId

        // Ids go through DurationUtils.orZero here. The audiobook constructor converts with toInt
        // instead and falls back to 0 on null.
        this.meditationCategoryId = DurationUtils.orZero(session.categoryId)
        this.meditationCategoryTitle = session.categoryTitle
        this.meditationCategoryDescription = session.categoryDescription

        this.subCategoryId = DurationUtils.orZero(session.subcategoryId)
        this.subCategoryTitle = session.subcategoryTitle

        this.sessionId = session.sessionId
        this.sessionTitle = session.title
        this.sessionDescription = session.description
        // The series title is copied, but type 0 makes title read sessionTitle, so this value
        // surfaces only if type later becomes 1. subCategoryDescription is left null on this path.
        this.seriesTitle = session.seriesTitle

        this.type = 0
        this.meditationIsDarkMode = session.isDarkMode()
    }

    // Init class for audiobook
    constructor(subCategorySorted: SubCategorySorted, offlineSessionUserId: Int) {
        this.offlineSessionUserId = offlineSessionUserId

        // A null categoryId or subcategoryId becomes 0.
        this.meditationCategoryId = subCategorySorted.categoryId?.toInt() ?: 0
        this.meditationCategoryTitle = subCategorySorted.categoryTitle
        this.meditationCategoryDescription = subCategorySorted.categoryDescription

        this.subCategoryId = subCategorySorted.subcategoryId?.toInt() ?: 0
        this.subCategoryTitle = subCategorySorted.subcategoryTitle
        this.subCategoryDescription = subCategorySorted.subcategoryDescription

        // Keeps only the ids, in session order, without removing duplicates. For example, three
        // sessions give a subCategorySessionsCount of 3.
        for (session in subCategorySorted.sessions) {
            this.sessionIds.add(session.sessionId)
        }

        // Type 2 makes isAudiobook true and points title and description at the subcategory
        // fields.
        this.type = 2
        this.meditationIsDarkMode = subCategorySorted.isDarkMode()
    }

    /**************************************************************************
     * MEDITATION OVERRIDES
     **************************************************************************/
    override val objectId: String
        get() = ""

    override val subCategorySessionsCount: Int
        get() {
            // Only audiobook records report a session count; every other type reports 0.
            return if (type == 2) sessionIds.size else 0
        }

    override val seriesId: Int
        get() {
            return meditationSeriesId
        }

    override val count: Int
        get() {
            return 0
        }

    override val categoryId: String
        get() {
            // The stored Int is exposed as text, so a missing id shows as "0" and 12 shows as
            // "12".
            return meditationCategoryId.toString()
        }

    override val categoryTitle: String
        get() {
            return meditationCategoryTitle ?: ""
        }

    override val categoryDescription: String
        get() {
            return meditationCategoryDescription ?: ""
        }

    override fun hasNesting(): Boolean {
        return false
    }

    override fun isSubCategory(): Boolean {
        return false
    }

    override fun isAudiobook(): Boolean {
        return type == 2
    }

    override fun isSeries(): Boolean {
        return type == 1
    }

    override fun isSession(): Boolean {
        return type == 0
    }

    override fun isChallenge(): Boolean {
        return type == 3
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun isFree(): Boolean {
        return false
    }

    override fun isDailyInspiration(): Boolean {
        return false
    }

    override val title: String
        get() {
            // Null fields fall back to "", and types outside 0 to 2, such as challenge 3, always
            // give "". For example, type 0 with a null sessionTitle returns "".
            return when (type) {
                0 -> {
                    sessionTitle ?: ""
                }
                1 -> {
                    seriesTitle ?: ""
                }
                2 -> {
                    subCategoryTitle ?: ""
                }
                else -> ""
            }
        }

    override val description: String
        get() {
            // Follows the same type mapping as title.
            return when (type) {
                0 -> {
                    sessionDescription ?: ""
                }
                1 -> {
                    seriesDescription ?: ""
                }
                2 -> {
                    subCategoryDescription ?: ""
                }
                else -> ""
            }
        }

    override val icon: Int
        get() {
            return 0
        }

    override val imageUrl: String
        get() {
            return image ?: ""
        }

    override fun isDarkMode(): Boolean {
        return BooleanUtils.isTrue(meditationIsDarkMode)
    }
}
