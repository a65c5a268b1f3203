/*
 * Handles a tap on a search result. Only meditation results are tracked in Amplitude, with a
 * 1-based rank (position 0 is sent as 1) and with the title and type formatted for analytics.
 * Every result then goes to onSearchResultClick with no search method, and the query is recorded
 * as a recent search.
 */
package com.briroria.tappingsolution.screens.search

import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import utils.StringUtils.formatForAnalytics as formatAnalyticsValue

class SearchResultClickHandler(
    val viewModel: SearchScreenViewModel, val query: String
) : (Int, SearchModel) -> Unit {
    override fun invoke(position: Int, model: SearchModel) {
        if (model is SearchModel.MeditationSearchModel) {
            val eventType = model.type.eventType
            viewModel.amplitudeManager.amplitude.track(
                "Search Result Clicked",
                mapOf(
                    "search rank" to position + 1,
                    "content id" to model.id,
                    "content name" to formatAnalyticsValue(model.title),
                    "content type" to formatAnalyticsValue(eventType)
                )
            )
        }
        viewModel.onSearchResultClick(position, model, null)
        viewModel.search(query)
    }
}
