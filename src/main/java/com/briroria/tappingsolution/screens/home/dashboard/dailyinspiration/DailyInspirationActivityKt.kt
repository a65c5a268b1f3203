/*
 * Hosts the daily inspiration flow: a launcher that starts DailyInspirationActivity with the
 * inspiration id and origin as extras, and the Compose screen that renders it. The screen collects
 * several view model StateFlows, and a one-time effect turns each general-info result into a page
 * size for the subscription dialog. The current screen state picks which of two sliding panels is
 * shown, either the see-all list or the detail view. In detail mode, the fetch result is searched
 * for the inspiration matching viewModel.audioReflectionId, and an error or a missing match opens
 * a dialog that finishes the activity.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ComingFromProvider
import app.json.Resource
import com.briroria.tappingsolution.network.utils.Status
import subscription.ShowSubscriptionDialog
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspirationsList
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.utils.AppUtils
import kotlinx.coroutines.flow.distinctUntilChanged

const val NO_INSPIRATION_ID: Int = 0

/**
 * The receiving activity must read the id under "INSPIRATION_ID" and the origin under "Coming
 * From", exactly as written here.
 */
fun startDailyInspirationActivity(
    context: Context,
    audioReflectionId: Int,
    comingFrom: String
) {
    val intent = Intent(context, DailyInspirationActivity::class.java)
    intent.putExtra("INSPIRATION_ID", audioReflectionId)
    intent.putExtra("Coming From", comingFrom)
    context.startActivity(intent)
}

const val NO_SCREEN_FLAG = 0
/**
 * Recomposes whenever any of the collected flows changes. Side effects in the branches below run
 * on every recomposition, not only on state transitions.
 */
@Composable
fun DailyInspirationActivityScreen(
    viewModel: DailyInspirationViewModel,
    onBackClick: () -> Unit
) {
    val context: Context = LocalContext.current
    val activity = LocalActivity.current
    val currentScreenState by viewModel.currentScreenState.collectAsState()
    val isPlayingState by viewModel.isPlayingReadOnly.collectAsState()
    val pageSizeState by viewModel.pageSizeState.collectAsState()
    val hideSubscriptionDialogState by viewModel.hideSubscriptionDialogReadOnly.collectAsState()


    // Keyed on Unit, so it starts once while the screen stays composed. distinctUntilChanged drops
    // repeated equal results; for example, a Success with appSessionsPlus 500 sets pageSizeFlow to
    // 500, and that reaches the dialog through pageSizeState.
    LaunchedEffect(Unit) {
        viewModel.sharedContentFlow.distinctUntilChanged().collect { generalInfoUseCase ->
            val pageDelaySize = when (generalInfoUseCase) {
                is UseCaseResult.Success -> {
                    val appInfo: GeneralInfo = generalInfoUseCase.data
                    appInfo.appSessionsPlus
                }

                else -> 750
            }
            viewModel.pageSizeFlow.value = pageDelaySize
        }
    }

    // These branches run during composition, so the see-all branch clears loading and the
    // selection again on every recomposition while it is active.
    when (currentScreenState) {
        DailyInspirationScreen.SEE_ALL_SCREEN -> {
            viewModel.isLoadingFlow.value = false
            viewModel.setSelectedInspiration(null)
            ComingFromProvider.currentScreen =
                CurrentScreenEnum.DAILY_INSPIRATION_SEE_ALL_SCREEN
        }

        else -> {
            // Fetch state is collected only while this branch is composed, that is, whenever the
            // see-all screen is not current.
            val fetchStateState by viewModel.fetchStateReadOnly.collectAsState()

            when (fetchStateState.status) {
                Status.LOADING -> {}
                Status.ERROR -> {

                    val message: String? = fetchStateState.message
                    // Keying on fetchStateState shows the dialog once per distinct error state
                    // rather than on every recomposition. Confirming the dialog finishes the
                    // activity.
                    LaunchedEffect(fetchStateState) {
                        AppUtils.showErrorDialogWithListener(
                            context = context,
                            message = message.orEmpty(),
                            listener = DialogInterface.OnClickListener { _, _ ->
                                activity?.finish()
                            }
                        )
                    }
                }

                Status.SUCCESS -> {
                    // find returns the first entry whose dailyReflectionId matches. For example,
                    // with ids 3 and 7 and audioReflectionId 7, it yields the entry with id 7. The
                    // result is null when the data, its list or any match is missing.
                    val dailyInspiration =
                        (fetchStateState.data as DailyInspirationsList?)?.dailyInspirationList?.find { dailyInspiration ->
                            dailyInspiration.dailyReflectionId == viewModel.audioReflectionId
                        }


                    // Without network, nothing is selected and no dialog appears, so the screen
                    // stays as it was.
                    if (viewModel.isNetworkAvailable()) {
                        if (dailyInspiration != null) {
                            viewModel.setSelectedInspiration(dailyInspiration)
                        } else {
                            // stringResource is a composable call, so it is read here rather than
                            // inside the LaunchedEffect coroutine.
                            val noContentMessage = stringResource(id = R.string.no_content_error)
                            LaunchedEffect(fetchStateState) {
                                AppUtils.showErrorDialogWithListener(
                                    context,
                                    noContentMessage,
                                    DialogInterface.OnClickListener { _, _ ->
                                        activity?.finish()
                                    }
                                )
                            }
                        }
                    }
                }

                else -> {
                    // DO NOTHING
                }
            }

            // Set after the fetch-status branch, whatever the status, whenever the see-all screen
            // is not current.
            ComingFromProvider.currentScreen =
                CurrentScreenEnum.DAILY_INSPIRATION_DETAIL_SCREEN
        }
    }

    // The dialog is composed only while playing. Its visibility is the inverse of the hide flag,
    // and "continue" toggles playback through the view model.
    if (isPlayingState) {
        ShowSubscriptionDialog(
            pageDelaySize = pageSizeState,
            onContinueClick = viewModel::togglePlayPause,
            onMaybeLaterClick = viewModel::onMaybeLaterClick,
            shouldShowDialog = !hideSubscriptionDialogState
        )
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Both panels slide in from a full width to the right and slide back out to the right over
        // 300 ms. Because each one tests a different state value, at most one is the visible
        // target at any time.
        AnimatedVisibility(visible = currentScreenState == DailyInspirationScreen.SEE_ALL_SCREEN,
            enter = slideInHorizontally(
                animationSpec = tween(durationMillis = 300),
                initialOffsetX = { it }),
            exit = slideOutHorizontally(
                animationSpec = tween(durationMillis = 300),
                targetOffsetX = { it })
        ) {
            // Back here calls the screen's onBackClick parameter. The detail panel instead routes
            // back through viewModel.onBackClick.
            Scaffold(
                topBar = {
                    Header(
                        title = stringResource(R.string.daily_inspiration),
                        leftIconRes = R.drawable.left_arrow_on_circle,
                        leftIconContentDescription = stringResource(id = R.string.daily_inspiration_back_button),
                        leftIconClick = onBackClick,
                        leftIconRoundBackgroundColor = MaterialTheme.colors.secondary
                    )
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) { paddingValues: PaddingValues ->
                SeeAllDailyInspirationsView(
                    onInspirationClick = viewModel::onInspirationClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(paddingValues)
                )
            }
        }
        AnimatedVisibility(
            visible = currentScreenState == DailyInspirationScreen.DETAIL_SCREEN,
            enter = slideInHorizontally(
                animationSpec = tween(300),
                initialOffsetX = { it }),
            exit = slideOutHorizontally(
                animationSpec = tween(300),
                targetOffsetX = { it })
        ) {
            Scaffold(
                topBar = {
                    Header(
                        title = stringResource(R.string.daily_inspiration),
                        leftIconRes = R.drawable.left_arrow_on_circle,
                        leftIconContentDescription = stringResource(id = R.string.daily_inspiration_back_button),
                        leftIconClick = viewModel::onBackClick,
                        leftIconRoundBackgroundColor = MaterialTheme.colors.secondary
                    )
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) { paddingValuesFor: PaddingValues ->
                DailyInspirationBackgroundView(
                    modifier = Modifier
                        .padding(paddingValuesFor)
                        .fillMaxSize()
                        .fillMaxWidth(),
                    primaryColor = MaterialTheme.colors.secondary,
                    secondaryColor = MaterialTheme.colors.background
                ) {
                    // The "see all" action is delegated to the view model rather than handled by
                    // this screen.
                    SeeDailyInspirationContent(
                        seeAllDailyInspirationsClick = viewModel::onSeeAllDailyInspirationsClick
                    )
                }
            }
        }
    }


}
