/*
 * Hosts the daily inspiration flow, switching between a list screen and a detail screen according
 * to the view model's selectedScreen state. On the list screen it clears the view model's
 * selection. Otherwise it subscribes to the session repository's download events, copies the
 * current inspiration's pending and downloaded flags into the view model, and resolves the
 * selected reflection from the loaded list. A reflection that is missing while online, or a load
 * error, shows an alert whose button closes the host activity. A retry dialog overlays both
 * screens while the pending flag is set.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.managers.DownloadManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_detail.DailyInspirationDetailScreen
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all.DailyInspirationSeeAllScreen
import com.briroria.tappingsolution.utils.DialogUtils
import com.briroria.tappingsolution.utils.NetworkUtils
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dialogs.RetryFavoriteSyncScreen
import tracking.ScreenTracker

@Composable
fun DailyInspirationActivityScreen(
    viewModel: DailyInspirationViewModel,
    onBack: () -> Unit = {}
) {
    // Collecting these flows as state makes the composable recompose whenever they change, so the
    // branch below reruns on each screen switch or flag change.
    val screenState by viewModel.selectedScreen.collectAsState()
    val pendingFlag by viewModel.pendingFlag.collectAsState()
    val sessionRepository = SessionRepository.getInstance()
    val downloadManager = DownloadManager.getInstance()
    val retryFlag by viewModel.retryFlag.collectAsState()

    // The Unit key makes the list fetch run once when this composable first enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getDailyInspirationList()
    }

    // Drop the previous download-state subscription before a new one is made
    viewModel.sessionDisposable?.dispose()

    // Returning to the list resets the selection to index 0 with no session and repeat off, and
    // leaves no download subscription in place.
    if (screenState == DailyInspirationScreen.SEE_ALL_SCREEN) {
        viewModel.sessionDisposable = null
        viewModel.setSelectedInspirationIndex(0)
        viewModel.resetSelectedSession()
        viewModel.setIsRepeat(false)

        viewModel.onSessionSelected(null)
        ScreenTracker.trackScreen(CurrentScreenEnum.DAILY_INSPIRATION_SEE_ALL_SCREEN)
    } else {
        // Each emission from the repository recomputes the download state for the current
        // inspiration, and errors are only logged.
        val sessionResult = sessionRepository.getSession().subscribe(
            { downloadingSessions ->
                updateDownloadState(viewModel, downloadManager, downloadingSessions)
            },
            { error ->
                LogInstrumentation.d("tester1", error.toString())
            }
        )

        // The subscription is stored so the dispose call above can cancel it on the next pass
        // through this function.
        viewModel.sessionDisposable = sessionResult
        val apiResource = viewModel.sessionRepository.collectAsState().value

        when (apiResource.status) {
            Status.SUCCESS -> {
                // For example, if selectedSessionId is 42, the first list entry whose
                // dailyReflectionId is 42 is chosen; a null payload or list yields null.
                val session =
                    (apiResource.payload as DailyInspirationsList?)?.dailyInspirationList?.firstOrNull {
                        it.dailyReflectionId == viewModel.selectedSessionId.value
                    }
                // While offline, nothing is selected and no alert is shown, even when no entry
                // matches.
                if (NetworkUtils.isInternetAvailable()) {
                    if (session != null) {
                        viewModel.onSessionSelected(session)
                    } else {
                        // The cast to Activity is nullable, so in a context that is not an
                        // Activity the alert only dismisses and nothing is finished.
                        val context = LocalContext.current as? Activity
                        val context2 = LocalContext.current
                        val message = stringResource(2132017831)
                        // Keying the effect on apiResource shows the alert once per result instead
                        // of on every recomposition.
                        LaunchedEffect(apiResource) {
                            DialogUtils.showAlert(
                                context2,
                                message
                            ) { dialog, which ->
                                dialog.dismiss()
                                context?.finish()
                            }
                        }
                    }
                }
            }

            Status.ERROR -> {
                val context = LocalContext.current as? Activity
                val context2 = LocalContext.current
                val message = apiResource.message
                // This is keyed on the same result as the success case, and the alert text comes
                // from the resource's message.
                LaunchedEffect(apiResource) {
                    DialogUtils.showAlert(
                        context2,
                        message
                    ) { dialog, which ->
                        dialog.dismiss()
                        context?.finish()
                    }
                }
            }

            // Loading and idle add nothing, and the screens below still render.
            Status.LOADING -> {}
            Status.IDLE -> {}
        }
        // This is recorded on every pass through this branch, just as the list branch records its
        // own screen.
        ScreenTracker.trackScreen(CurrentScreenEnum.DAILY_INSPIRATION_DETAIL_SCREEN)
    }

    // The retry dialog is drawn over whichever screen is visible, and its try-again button is
    // hidden once retryFlag is true.
    if (pendingFlag) {
        RetryFavoriteSyncScreen(
            onDismissAction = {
                viewModel.setPendingFlagVisible(false)
            },
            onTryAgainAction = {
                viewModel.setPendingFlagVisible(false)
            },
            showTryAgain = !retryFlag
        )
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The list slides in and out on the left (an offset of minus the full width) and the
        // detail slides on the right, both over 300 ms, so a switch reads as a horizontal push.
        AnimatedVisibility(
            visible = screenState == DailyInspirationScreen.SEE_ALL_SCREEN,
            enter = slideInHorizontally(
                initialOffsetX = { fullWidth -> -fullWidth },
                animationSpec = tween(durationMillis = 300)
            ),
            exit = slideOutHorizontally(
                targetOffsetX = { fullWidth -> -fullWidth },
                animationSpec = tween(durationMillis = 300)
            )
        ) {
            DailyInspirationSeeAllScreen(
                viewModel = viewModel,
                onBackPressed = onBack,
            )
        }

        AnimatedVisibility(
            visible = screenState == DailyInspirationScreen.DETAIL_SCREEN,
            enter = slideInHorizontally(
                initialOffsetX = { fullWidth -> fullWidth },
                animationSpec = tween(durationMillis = 300)
            ),
            exit = slideOutHorizontally(
                targetOffsetX = { fullWidth -> fullWidth },
                animationSpec = tween(durationMillis = 300)
            )
        ) {
            DailyInspirationDetailScreen(
                viewModel = viewModel,
                onBackPressed = onBack,
            )
        }
    }
}

/**
 * Wraps the view model's current inspiration in a Session and asks the download manager whether it
 * is pending or already downloaded, copying both flags into the view model; it does nothing while
 * no inspiration is set.
 */
private fun updateDownloadState(
    viewModel: DailyInspirationViewModel,
    downloadManager: DownloadManager,
    downloadingSessions: HashSet<*>
) {
    viewModel.inspirationState.value?.let { inspiration ->
        val session = Session(inspiration)
        val isDownloading = downloadManager.isSessionPending(session)
        val isDownloaded = downloadManager.isSessionDownloaded(session)
        viewModel.setPending(isDownloading)
        viewModel.setDownloaded(isDownloaded)
    }
}
