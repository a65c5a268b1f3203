/*
 * Marks favorited sessions in the view model's meditations list and republishes that list as the
 * meditation details state. On each emission of meditationsFlow, every favorite is matched by
 * media type and id. Matching session and daily-inspiration items get sessionIsFavorite set to 1
 * in place. Then detailsListState is replaced, so contentList carries the flags just set.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.utils.BooleanUtils
import detailslist.DetailsListState
import kotlinx.coroutines.flow.collectLatest

/**
 * Used as a suspending function value. The annotation keeps the Java parameter type as
 * List<TappingMedia> rather than a wildcard type.
 */
internal class FavoriteFlagsUpdate(
    private val viewModel: DashboardDetailsListViewModel,
) : suspend (@JvmSuppressWildcards List<TappingMedia>) -> Unit {
    override suspend fun invoke(favorites: List<TappingMedia>) {
        // collectLatest suspends until meditationsFlow completes, so invoke does not return while
        // the flow keeps emitting. A new emission cancels a block still running for the previous
        // one.
        viewModel.meditationsFlow.collectLatest { meditations ->
            for (mediaItem in favorites) {
                when (MediaTypes.fromMediaType(mediaItem.mediaType)) {
                    MediaTypes.AUDIOBOOK -> {
                        // Audiobook matches are only looked up; no flag is set on them.
                        meditations.firstOrNull {
                            BooleanUtils.orFalse(it?.isAudiobook) &&
                                (it as SubCategorySorted).subcategoryId == mediaItem.mediaId
                        }
                    }

                    MediaTypes.SESSION -> {
                        meditations.firstOrNull {
                            // The && short-circuits, so the cast to Session runs only on items
                            // whose isSession flag passed. Only the first match per favorite is
                            // flagged.
                            BooleanUtils.orFalse(it?.isSession) &&
                                (it as Session).sessionId == mediaItem.mediaId
                        }?.let {
                            (it as Session).sessionIsFavorite = 1
                        }
                    }

                    MediaTypes.DAILY_INSPIRATION -> {
                        meditations.firstOrNull {
                            BooleanUtils.orFalse(it?.isDailyInspiration) &&
                                (it as Session).sessionId == mediaItem.mediaId
                        }?.let {
                            (it as Session).sessionIsFavorite = 1
                        }
                    }

                    else -> {}
                }
            }

            // True for an empty list and also for a premium user with items. For example, three
            // sessions with isPremium true still gives true.
            val isPremiumOrEmpty = meditations.isEmpty() || BooleanUtils.isTrue(viewModel.currentUser?.isPremium)

            viewModel.detailsListState.value =
                DetailsListState(
                    listTitle = 2132017402,
                    emptyStateTitle = 2132017403,
                    imageRes = 2131231213,
                    showEmptyState = isPremiumOrEmpty,
                    detailsListEmptyState = DetailsListEmptyState.MEDITATION_EMPTY_STATE,
                    contentList = meditations,
                )
        }
    }
}
