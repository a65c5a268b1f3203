/*
 * Pairs a total result count with meditation sections; both default to empty.
 */
package com.briroria.tappingsolution.models.meditations.search

data class SearchResultModel(
    val totalNumberOfResults: Int = 0,
    val meditationSections: List<MeditationSearchSection> = emptyList()
)
