/*
 * Models a subcategory record in which every field is either nullable or defaulted, each bound to
 * a snake_case key, and presents it through the Meditation interface. The overrides turn missing
 * strings into empty text and integer flags into booleans, so Meditation callers get non-null
 * values. A top-level extension uses the search term to decide whether a possibly null instance
 * can be shown in explore.
 */
package com.briroria.tappingsolution.models.tapping

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.AudiobookProgress
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.quotes.Quote
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.utils.isValueOne
import com.briroria.tappingsolution.utils.orZero
import jp.b_2
import java.io.Serializable


/**
 * Flags such as isNew and hasFreeSession are Ints, not Booleans. They default to 0, while the
 * other flags stay nullable. Because the class is java.io.Serializable, serializing an instance
 * also serializes its nested lists and progress object.
 */
data class TappingSubCategory(
    @b_2("subcategory_id")
    val subcategoryId: Int?,
    @b_2("audiobook_progress")
    val audiobookProgress: AudiobookProgress? = null,
    @b_2("category_description")
    val categoryDescription: String?,
    @b_2("category_id")
    val categoryId: Int?,
    @b_2("category_title")
    val categoryTitle: String?,
    @b_2("favorite")
    val isFavorite: Int? = null,
    @b_2("global_sort_number")
    val globalSortNumber: Int?,
    @b_2("has_free_session")
    val hasFreeSession: Int = 0,
    @b_2("objectID")
    val objectId: String? = null,
    @b_2("subcategory_deep_link_android")
    val deepLinkAndroid: String?,
    @b_2("subcategory_deep_link_image")
    val deepLinkImage: String?,
    @b_2("subcategory_description")
    val subCategoryDescription: String?,
    @b_2("subcategory_explore_term")
    val searchTerm: String?,
    @b_2("subcategory_image")
    val subCategoryImage: String?,
    @b_2("subcategory_is_active")
    val isSubCategoryActive: Int?,
    @b_2("subcategory_is_book")
    val subcategoryIsAudiobook: Int?,
    @b_2("subcategory_is_dark_mode")
    val subcategoryIsDarkMode: Int?,
    @b_2("subcategory_is_new")
    val isNew: Int = 0,
    @b_2("subcategory_is_picked")
    val isPicked: Int?,
    @b_2("subcategory_is_quick_tap")
    val isQuickTap: Int?,
    @b_2("subcategory_num_quotes")
    val numQuotes: Int?,
    @b_2("subcategory_num_sessions")
    val numSessions: Int?,
    @b_2("subcategory_text_image_url")
    val subcategoryTextImageUrl: String? = null,
    @b_2("subcategory_text_page_url")
    val subcategoryTextPageUrl: String? = null,
    @b_2("subcategory_title")
    val subCategoryTitle: String?,
    @b_2("decks")
    val decks: List<CardDeckResponse>? = emptyList(),
    @b_2("quick_taps")
    val quickTaps: List<QuickTap>? = emptyList(),
    @b_2("quotes")
    val quotes: List<Quote>? = null,
    @b_2("series")
    val series: List<Series>? = emptyList(),
    @b_2("sessions")
    val sessions: List<Session>? = emptyList()
) : BaseResponse(), Serializable, Meditation {
    // String overrides return empty text when the field is null, so a sparse record still yields
    // usable values.
    override fun categoryDescription(): String = categoryDescription ?: ""

    override fun categoryId(): Int = categoryId.orZero()

    override fun categoryTitle(): String = categoryTitle ?: ""

    // Counts the loaded sessions list, not numSessions. A null list and the default empty list
    // both give 0.
    override fun count(): Int = sessions?.size ?: 0

    override val description: String get() = subCategoryDescription ?: ""

    // Always -1, whatever the data.
    override val icon: Int get() {
        return -1
    }

    override val imageUrl: String get() = subCategoryImage ?: ""

    override val title: String get() = subCategoryTitle ?: ""

    override fun isAudiobook(): Boolean = subcategoryIsAudiobook.isValueOne()

    // Compares directly with 1, so null, 0 or any other value reads as not dark mode.
    override fun isDarkMode(): Boolean {
        return subcategoryIsDarkMode == 1
    }

    override fun isFree(): Boolean = hasFreeSession.isValueOne()

    override fun objectId(): String = objectId ?: ""

    // Reports the subcategory id as the series id, so the subcategory stands in as its own series.
    override fun seriesId(): Int = subcategoryId.orZero()
}


/**
 * A null receiver gives null through this?.searchTerm, which counts as empty and returns false. A
 * null, empty or "0" term is also rejected, so searchTerm "anxiety" gives true and "0" gives
 * false.
 */
fun TappingSubCategory?.isExploreDisplayable(): Boolean {
    return !this?.searchTerm.isNullOrEmpty() && this?.searchTerm != "0"
}
