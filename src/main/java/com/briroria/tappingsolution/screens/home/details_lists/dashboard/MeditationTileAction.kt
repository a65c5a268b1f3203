/*
 * Handles each tile action for one item according to its type flags. FAVORITE sends daily
 * inspirations and other items to separate view-model toggles, passing the current expanded value
 * as isFavorite, along with callbacks that update expanded or isUpdatingFavoriteSeries. DELETE
 * stores the item in selectedMeditation and shows the mini player. CLICK opens the screen that
 * matches the item's kind; a series is first loaded through the series view model.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.challenges.AllChallenges
import com.briroria.tappingsolution.models.dailyinspiration.toDailyInspirationModel
import com.briroria.tappingsolution.models.meditations.Meditation
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.challenges.challengedetails.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.details_lists.sessions.SessionDetailsActivity
import session.AppSession

internal class MeditationTileAction(
    private val item: Meditation,
    private val context: Context,
    private val index: Int,
    private val dashboardViewModel: DashboardDetailsListViewModel,
    private val seriesViewModel: SeriesViewModel,
    private val expanded: MutableState<Boolean>,
    private val isUpdatingFavoriteSeries: MutableState<Boolean>,
    private val selectedMeditation: MutableState<Meditation?>,
    private val showMiniPlayer: MutableState<Boolean>
) : (TileAction) -> Unit {
    override fun invoke(action: TileAction) {
        when (action) {
            TileAction.FAVORITE -> {
                if (item.isDailyInspiration) {
                    val inspiration = item.toDailyInspirationModel()
                    // The dailyReflectionId serves as the session id, and shouldTrack is true only
                    // for items that are not free. MeditationFlagToggle flips expanded only on a
                    // true result: with expanded false, a true result makes it true, while a false
                    // result leaves it false.
                    dashboardViewModel.toggleDailyInspirationFavorite(
                        sessionId = inspiration.dailyReflectionId,
                        mediaType = MediaTypes.DAILY_INSPIRATION,
                        source = item.title ?: "",
                        isFavorite = expanded.value,
                        shouldTrack = !item.isFree,
                        onFavoriteResult = MeditationFlagToggle(expanded)
                    )
                } else {
                    // Here the result callback always flips expanded, and onDismiss sets
                    // isUpdatingFavoriteSeries to true.
                    dashboardViewModel.toggleMeditationFavorite(
                        meditation = item,
                        isFavorite = expanded.value,
                        onFavoriteUpdated = MeditationFlagInvert(expanded),
                        onDismiss = MeditationFlagSet(isUpdatingFavoriteSeries)
                    )
                }
            }

            TileAction.DELETE -> {
                selectedMeditation.value = item
                showMiniPlayer.value = true
            }

            TileAction.CLICK -> {
                // Branches are tried in order and the first true flag wins, so an item flagged
                // both isAudiobook and isChallenge opens the audiobook chapters screen.
                when {
                    item.isAudiobook -> {
                        // Each branch casts item to the concrete type its screen needs, so a flag
                        // that does not match the runtime class throws ClassCastException.
                        AudiobookChaptersActivity.launch(
                            context,
                            item as SubCategorySorted,
                        )
                    }

                    item.isChallenge -> {
                        ChallengesDetailActivity.launch(
                            context,
                            item as AllChallenges,
                        )
                    }

                    item.isSeries -> {
                        val series = item as Series
                        // Without a seriesId nothing is loaded. Otherwise the id goes through
                        // toInt, and the loaded series opens the See All screen or an error toast
                        // appears.
                        series.seriesId?.let {
                            seriesViewModel.loadSeries(
                                seriesId = it.toInt(),
                                onSuccess = MeditationSeriesSeeAll(context),
                                onError = MeditationSeriesToast(context)
                            )
                        }
                    }

                    item.isDailyInspiration -> {
                        val inspiration = item.toDailyInspirationModel()
                        // The category id is read from the AppSession singleton at the moment of
                        // the tap.
                        DailyInspirationActivity.launch(
                            context = context,
                            sessionId = inspiration.dailyReflectionId,
                            categoryId = AppSession
                                .getInstance()
                                .categoryId,
                        )
                    }

                    else -> {
                        // An item with none of the four flags set is treated as a Session and
                        // opened with this tile's index.
                        SessionDetailsActivity.launch(
                            context,
                            item as Session,
                            index,
                        )
                    }
                }
            }
        }
    }
}
