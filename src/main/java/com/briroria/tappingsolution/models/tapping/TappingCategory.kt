/*
 * Holds one tapping category as read from JSON through the JsonName keys, grouping its
 * subcategories with the quick taps, sessions, series and decks listed under it. It extends
 * BaseResponse and is Serializable.
 */
package com.briroria.tappingsolution.models.tapping

import com.briroria.tappingsolution.models.BaseResponse
import com.briroria.tappingsolution.models.decks.response.CardDeckResponse
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.models.series.Series
import java.io.Serializable
import json.JsonName

data class TappingCategory(
    @JsonName("category_id") var categoryId: Int,
    @JsonName("category_title") var categoryTitle: String,
    @JsonName("category_description") var categoryDescription: String,
    @JsonName("category_is_active") var isCategoryActive: Int,
    @JsonName("category_image") var categoryImage: String?,
    @JsonName("subcategories") var subCategoryList: List<TappingSubCategory>?,
    @JsonName("quick_taps") var quickTaps: List<QuickTap>? = listOf(),
    @JsonName("sessions") var sessions: ArrayList<Session>? = arrayListOf(),
    @JsonName("series") var series: List<Series>? = listOf(),
    @JsonName("category_explore_term") var searchTerm: String,
    @JsonName("category_deep_link_android") var deepLinkAndroid: String?,
    @JsonName("category_deep_link_image") var deepLinkImage: String?,
    @JsonName("decks") var decks: List<CardDeckResponse>? = listOf(),
) : BaseResponse(), Serializable
