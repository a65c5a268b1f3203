/*
 * Models one category record read from JSON. Each constructor parameter is bound by @JsonName to a
 * snake_case key, and yes/no flags arrive as nullable integers, three of which are turned into
 * booleans by read-only properties. Nested lists hold the category's sessions, series,
 * subcategories, quick taps and decks.
 */
package com.briroria.tappingsolution.models.meditations.categories

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import java.io.Serializable
import json.JsonName

/**
 * Only categoryNumSeries has no default, so every construction must supply it. All other fields
 * fall back to null or an empty list when omitted.
 */
data class Category(
    @JsonName("category_id")
    val categoryId:                 Int? = null,
    @JsonName("category_description")
    val categoryDescription:        String? = null,
    @JsonName("category_explore_term")
    val categoryExploreTerm:        String? = null,
    @JsonName("category_image")
    val categoryImage:              String? = null,
    @JsonName("category_deep_link_android")
    val categoryDeepLinkAndroid:    String? = null,
    @JsonName("category_deep_link_image")
    val categoryDeepLinkImage:      String? = null,
    @JsonName("category_is_active")
    val categoryIsActive:           Int? = null,
    @JsonName("category_is_audiobook")
    val categoryIsAudiobook:        Int? = null,
    @JsonName("category_is_dark_mode")
    val categoryIsDarkMode:         Int? = null,
    @JsonName("category_is_deleted")
    val categoryIsDeleted:          Int? = null,
    @JsonName("category_is_picked")
    val categoryIsPicked:           Int? = null,
    @JsonName("category_is_promoted")
    val categoryIsPromoted:         Int? = null,
    @JsonName("category_is_quick_tap")
    val categoryIsQuickTap:         Int? = null,
    @JsonName("category_is_select_interest")
    val categoryIsSelectInterest:   Int? = null,
    @JsonName("category_num_series")
    val categoryNumSeries:          Int,
    @JsonName("category_num_sessions")
    val categoryNumSessions:        Int? = null,
    @JsonName("category_num_subs")
    val categoryNumSubs:            Int? = null,
    @JsonName("category_sort_order")
    val categorySortOrder:          Int? = null,
    @JsonName("category_title")
    val categoryTitle:              String? = null,
    @JsonName("sort_order_number")
    val sortOrderNumber:            Int? = null,
    @JsonName("sessions")
    val sessions:                   List<Session>? = listOf(),
    @JsonName("series")
    val series:                     List<Series>? = listOf(),
    @JsonName("subcategories")
    val subCategories:              List<TappingSubCategory>? = listOf(),
    @JsonName("quick_taps")
    val quickTaps: List<QuickTap> = listOf(),
    @JsonName("decks")
    val decks: List<CardDeckResponse> = listOf()
) : BaseResponse(), Serializable {

    // True only when the flag is exactly 1, so null, 0 or any other value such as 2 gives false.
    // It is computed on each read rather than stored, so it takes no part in equals, hashCode or
    // copy.
    val isDarkMode: Boolean
        get() = categoryIsDarkMode == 1

    // Same exactly-1 rule as isDarkMode, applied to categoryIsPicked.
    val isPicked: Boolean
        get() = categoryIsPicked == 1

    // Same exactly-1 rule, applied to categoryIsPromoted. For example, categoryIsPromoted = null
    // gives false.
    val isPromoted: Boolean
        get() = categoryIsPromoted == 1

}
