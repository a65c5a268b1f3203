/*
 * Search status holding a result model with a non-zero total; toString prints it as Success(...).
 */
package com.briroria.tappingsolution.screens.search

import com.briroria.tappingsolution.models.meditations.search.domain.SearchResultModel

data class SearchSuccessState(
    val searchResultModel: SearchResultModel
) : SearchStatus() {
    override fun toString(): String = "Success(searchResultModel=$searchResultModel)"
}
