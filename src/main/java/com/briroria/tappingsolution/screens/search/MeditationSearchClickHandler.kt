package com.briroria.tappingsolution.screens.search

import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel

import kotlin.Unit

/**
 * Handles click actions for [SearchModel.MeditationSearchModel] items.
 *
 * Invokes the [action] callback with the stored [position] and [model], whatever
 * search model was clicked.
 *
 * @param action A function to handle the click action.
 * @param position The item's index within the list.
 * @param model The [SearchModel.MeditationSearchModel] that was clicked.
 * @param variant Selects the click variant; every variant forwards the same way.
 */
class MeditationSearchClickHandler(
    val action: (Int, SearchModel.MeditationSearchModel) -> Unit,
    val position: Int,
    val model: SearchModel.MeditationSearchModel,
    val variant: Int
) : (SearchModel) -> Unit {
    /**
     * The stored model is passed on instead of the clicked one, so this handler always reports its own row's
     * position and model, even when invoked with a different item.
     */
    override fun invoke(clicked: SearchModel) {
        when (variant) {
            0 -> {
                action(position, model)
            }
            else -> {
                action(position, model)
            }
        }
    }
}
