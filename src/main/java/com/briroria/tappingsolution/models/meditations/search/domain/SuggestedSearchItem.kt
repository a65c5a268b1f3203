/*
 * Holds one suggested search entry's display data; every field except objectType is nullable, so a
 * missing value arrives as null rather than a default.
 */
package com.briroria.tappingsolution.models.meditations.search.domain

import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType

data class SuggestedSearchItem(
    val objectID: String?,
    val id: Int?,
    val imageUrl: String?,
    val subHeader: String?,
    val title: String?,
    val author: String?,
    val hasPremiumContents: Boolean?,
    val objectDetails: String?,
    val objectType: AlgoliaObjectType
)
