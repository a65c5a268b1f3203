/*
 * Holds one kind's hits for a section of the results screen, plus a count of remaining items.
 */
package com.briroria.tappingsolution.models.meditations.search

import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel

data class MeditationSearchSection(
    val type: AlgoliaObjectType,
    val meditations: List<SearchModel.MeditationSearchModel>,
    val itemsRemaining: Int,
)
