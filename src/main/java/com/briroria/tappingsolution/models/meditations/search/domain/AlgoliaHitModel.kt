/*
 * Holds one search hit from the index. Every field except objectType may be null, so callers must
 * handle missing values.
 */
package com.briroria.tappingsolution.models.meditations.search.domain

import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType

data class AlgoliaHitModel(
    val objectID: String?,
    val id: Int?,
    val imageUrl: String?,
    val subHeader: String?,
    val title: String?,
    val author: String?,
    val hasPremiumContents: Boolean?,
    val objectDetails: String?,
    val objectType: AlgoliaObjectType,
)
