package com.briroria.tappingsolution.screens.home.audiobooks

import android.content.Context
import android.content.Intent
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import app.analytics.PopupSourceStore
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel
import com.briroria.tappingsolution.utils.AppUtils
/* held out (SeriesUiModel, ViewSizeTarget and PreDrawSizeListener exist nowhere: the series favourite and image-size kinds merged into this callback, made only by SeriesTileActionHandler, which stays out; no built screen reaches them)
import imagesize.PreDrawSizeListener
import imagesize.ViewSizeTarget
import series.SeriesUiModel
*/

/**
 * What primary, secondary and tertiary hold depends on kind. For 0 they are view model, audiobook
 * and context. For 1 they are series, details view model and UI state. Otherwise they are size
 * target, observer and listener.
 */
class AudiobooksTileCallback(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Audiobook tile tapped: open it, or offer an upgrade for locked content
            0 -> {
                val intent = p1 as TileAction
                val context = tertiary as Context
                val viewModel = primary as AudiobooksViewModel
                val audiobook = secondary as TappingSubCategory
                // The view is tracked before the access check, so taps on locked audiobooks are
                // counted too.
                viewModel.trackScreenView(audiobook.title)
                if (viewModel.userManager.isOnboardingComplete() || audiobook.isFree()) {
                    context.startActivity(
                        Intent(context, AudiobookChaptersActivity::class.java)
                            .putExtra("audiobook_key", audiobook)
                    )
                } else {
                    // The popup source is recorded before the upgrade dialog is shown.
                    PopupSourceStore.popupSource = PopupSource.FROM_PLAY_BUTTON
                    AppUtils.showUpgradeDialog(
                        context = context,
                        duration = (viewModel.appSessionsPlus.value as Number).toInt(),
                        callback = AudiobooksFreeTrialCallback(viewModel, context),
                        actionButtonDialog = "Upgrade To Play Audiobook"
                    )
                }
            }
            /* held out (SeriesUiModel, ViewSizeTarget and PreDrawSizeListener exist nowhere; only SeriesTileActionHandler, which stays out, makes these kinds)
            // Favorite toggled on a series
            1 -> {
                val favorite = p1 as Boolean
                val state = tertiary as MutableState<SeriesUiModel>
                val series = primary as Series
                val detailsViewModel = secondary as DashboardDetailsListViewModel
                // The shown state changes first, then the model, then favorites are fetched again.
                state.value = (state.value as SeriesUiModel).withFavorite(favorite)
                series.setFavorite(favorite)
                detailsViewModel.fetchFavorites(false)
            }
            // Cancellation: detach the pre-draw listener from whichever observer is still usable
            else -> {
                val throwable = p1 as Throwable?
                val tvScope = primary as ViewSizeTarget
                val guard = secondary as ViewTreeObserver
                val listener = tertiary as PreDrawSizeListener
                // Calling methods on an observer that is no longer alive throws
                // IllegalStateException, so the view's current observer is used instead.
                if (guard.isAlive) {
                    guard.removeOnPreDrawListener(listener)
                } else {
                    tvScope.view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            */
        }
    }
}
