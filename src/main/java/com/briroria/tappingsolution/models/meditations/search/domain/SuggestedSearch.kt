/*
 * Wraps the list of author or meditation hits offered as suggestions.
 */
package com.briroria.tappingsolution.models.meditations.search.domain

data class SuggestedSearch(
    val suggestedSearches: List<SearchModel>
)
