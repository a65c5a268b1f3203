/*
 * Pairs the hits with their query and total, both of which can be reassigned later.
 */
package com.briroria.tappingsolution.models.meditations.search.domain

data class AlgoliaSearchModel(
    val hits: List<AlgoliaHitModel>,
    var totalItems: Int,
    var query: String
)
