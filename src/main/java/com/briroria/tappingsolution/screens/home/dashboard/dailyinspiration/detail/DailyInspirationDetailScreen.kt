/*
 * Shows the detail view of the daily inspiration selected in DailyInspirationViewModel. Its flows
 * are collected as Compose state, so the screen recomposes whenever they change. When a
 * non-premium user opens a premium item, the processing flag is raised, and PremiumDialog stays on
 * screen until either of its callbacks clears that flag. Back navigation either calls onBack
 * directly or, when the view model handles it, tracks the screen, resets the mini player and
 * leaves by one of two routes. The scrolling column stacks the top bar, content, divider, play
 * section, spacer and love section.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.composables.TopAppBar
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.utils.orFalse
import dialogs.PremiumDialog
import theme.dividerColor

@Composable
fun DailyInspirationDetailScreen(
    viewModel: DailyInspirationViewModel,
    miniPlayerViewModel: MiniPlayerViewModel = viewModel(),
    onBack: () -> Unit = {}
) {
    val isUserPremium = viewModel.userPreferenceStateFlow.collectAsState()
    val dailyInspiration = viewModel.selectedInspirationFlow.collectAsState()
    // remember keeps a single derivedStateOf across recompositions, and it updates when the
    // selected inspiration changes; a null selection or a null isPremium result yields false
    // through orFalse.
    val isDailyPremium : State<Boolean> = remember {
        derivedStateOf {
            dailyInspiration.value?.isPremium().orFalse()
        }
    }
    val isProcessing = viewModel.isProcessingFlow.collectAsState()
    val appSessionsPlus = viewModel.appSessionsPlusFlow.collectAsState()
    val isNotificationEnabled = viewModel.notificationEnabledFlow.collectAsState()
    val isPlaying = viewModel.isPlayingFlow.collectAsState()

    // Keyed on both values, so the check reruns whenever the user's premium status or the selected
    // item's premium flag changes; it only ever sets processing to true, and clearing is left to
    // the dialog callbacks.
    LaunchedEffect(isUserPremium.value, isDailyPremium.value) {
        if(!isUserPremium.value && isDailyPremium.value) {
            viewModel.setProcessing(true)
        }
    }

    // Both dialog callbacks clear the same flag, which hides the dialog on the next recomposition;
    // the last argument is true when notifications are disabled.
    if (isProcessing.value) {
        PremiumDialog(
            appSessionsPlus.value,
            { viewModel.setProcessing(false) },
            { viewModel.setProcessing(false) },
            !isNotificationEnabled.value
        )
    }

    // The constant key runs this once per entry into composition, so if the selection is still
    // null at that moment no view is tracked and the effect does not run again.
    LaunchedEffect("start") {
        dailyInspiration.value?.let {
            AmplitudeManager.getInstance().trackDailyInspirationView(it, viewModel.fromScreenState.value)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAppBar(
            title = dailyInspiration.value?.title ?: "",
            onBack = {
                if (!viewModel.handlesBackNavigation()) {
                    onBack()
                } else if (viewModel.fromScreenState.value.isNotEmpty()
                    && viewModel.fromScreenState.value != "Daily Inspiration See All Screen"
                ) {
                    viewModel.trackScreen("Daily Inspiration Detail Screen")
                    miniPlayerViewModel.resetPlayer()
                    onBack()
                } else {
                    // Without a known origin screen, fall back to the "see all" list
                    viewModel.trackScreen("Daily Inspiration Detail Screen")
                    viewModel.setScreen(DailyInspirationScreen.SEE_ALL_SCREEN)
                    miniPlayerViewModel.resetPlayer()
                }
            }
        )
        DailyInspirationContent(viewModel = viewModel)
        Divider(
            modifier = Modifier
                .padding(bottom = 25.dp)
                .fillMaxWidth()
                .alpha(0.1f),
            color = MaterialTheme.colors.dividerColor
        )
        // isPlaying is read from collected state here, so PlaySection recomposes as playback
        // starts or stops.
        PlaySection(
            viewModel = viewModel,
            isPlaying = isPlaying.value
        )
        Spacer(modifier = Modifier.height(60.dp))
        LoveSection(viewModel = viewModel)
    }
}
