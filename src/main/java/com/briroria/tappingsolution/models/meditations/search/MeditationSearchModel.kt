/*
 * Holds the display fields of one meditation search result as a SearchModel subtype; objectID and
 * type are optional.
 */
package com.briroria.tappingsolution.models.meditations.search

import androidx.annotation.Keep

@Keep
data class MeditationSearchModel(
    val objectID: String = "",
    val id: Int,
    val imageUrl: String,
    val header: String,
    val title: String,
    val subtext: String,
    val isPremium: Boolean,
    val type: AlgoliaObjectType? = null
): SearchModel()
