/*
 * Models one search hit as either an author or a meditation. Because the type is sealed, a when
 * can cover both cases, and each subtype passes its shared fields up to the base constructor.
 */
package com.briroria.tappingsolution.models.meditations.search.domain

import com.briroria.tappingsolution.models.meditations.search.AlgoliaObjectType

sealed class SearchModel(
    open val id: Int,
    open val isPremium: Boolean,
    open val subtext: String,
    open val type: AlgoliaObjectType
){
    /**
     * Author hits default their type to AUTHOR and isSuggested to false, so callers usually pass
     * only the display fields.
     */
    data class AuthorSearchModel(
        val avatar: String,
        val name: String,
        override val id: Int,
        override val isPremium: Boolean,
        override val subtext: String,
        val isSuggested: Boolean = false,
        override val type: AlgoliaObjectType = AlgoliaObjectType.AUTHOR
    ): SearchModel(
        id = id,
        isPremium = isPremium,
        subtext = subtext,
        type = type
    )

    /**
     * Unlike authors, a meditation hit must be given its type explicitly.
     */
    data class MeditationSearchModel(
        val objectID: String,
        val imageUrl: String,
        val header: String,
        val title: String,
        override val id: Int,
        override val isPremium: Boolean,
        override val subtext: String,
        val isSuggested: Boolean = false,
        override val type: AlgoliaObjectType,
    ): SearchModel(
        id = id,
        isPremium = isPremium,
        subtext = subtext,
        type = type
    )
}
