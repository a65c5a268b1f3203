package com.briroria.tappingsolution.models.meditations.search.domain

import com.briroria.tappingsolution.models.meditations.search.MeditationSearchSection

/**
 * Represents the overall result of a search operation.
 *
 * This model acts as a container for the search results, holding the total number of results found
 * and a list of sections that group the results.
 *
 * @property totalNumberOfResults The total number of results found.
 * @property meditationSections A list of [MeditationSearchSection] objects, each holding one group
 *                            of search results.
 */
data class SearchResultModel(
    val totalNumberOfResults: Int = 0,
    val meditationSections: List<MeditationSearchSection> = emptyList()
)
