package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.briroria.tappingsolution.screens.composables.Toolbar
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.utils.NetworkUtils

import analytics.AmplitudeManager
import dialogs.PremiumDialog
import theme.dividerColor

@Composable
fun DailyInspirationDetailScreen(
    viewModel: DailyInspirationViewModel,
    onBack: () -> Unit = {}
) {
    val model = viewModel

    // --- State from the ViewModel ---
    val dailyInspirationState = model.dailyInspiration.collectAsState()
    val isPurchased = model.isPurchased.collectAsState().value
    // Check if the fetched daily inspiration is premium
    val isPremiumDaily = dailyInspirationState.value?.isPremium == 1

    // The dialog flag is reset on every composition from purchase and premium state, so it shows
    // only for an item with isPremium == 1 that the user has not purchased.
    val showPremiumDialog = model.showPremiumDialog.collectAsState()

    // State that controls whether the premium dialog is shown
    model.setPremiumDialogVisible(!isPurchased && isPremiumDaily)

    // --- Show Premium Dialog if needed ---
    if (showPremiumDialog.value) {
        PremiumDialog(
            onCancel = { onDialogHidden(model) },
            onConfirm = { onDialogDismiss(model, onBack) }
        )
    }

    // --- Analytics Tracking on Entry ---
    // Fires once on screen enter
    LaunchedEffect("start") {
        // The constant key runs this once per entry into composition; if the inspiration is still
        // null then, nothing is tracked and it is not retried.
        dailyInspirationState.value?.let {
            AmplitudeManager.instance().trackDailyInspiration(it, model.screenTitle.value)
        }
    }

    // --- Fetch the final title that will be displayed ---
    // (We fallback to empty string if the title is null)
    val headerText = dailyInspirationState.value?.title.orEmpty()

    // --- Main Screen Layout ---
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()), // Enables vertical scrolling if content is large
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Toolbar with the dynamic header text and a back button
        Toolbar(
            toolbarText = headerText,
            onBackPressed = { onBackPressed(onBack, model) }
        )

        // Row of action buttons
        ButtonRow(model)

        // Horizontal divider
        Divider(
            modifier = Modifier
                .padding(bottom = 25.dp)
                .fillMaxWidth()
                .alpha(0.1f),
            color = MaterialTheme.colors.dividerColor
        )

        // Play Section composable
        playSection(model)

        Spacer(modifier = Modifier.height(60.dp))

        // Love Section composable
        LoveSection(model)
    }
}

// Handles the back button action
// Checks if the device is offline before navigating back
private fun onBackPressed(onBack: () -> Unit, model: DailyInspirationViewModel) {
    // If no network, just go back without any other logic
    if (!NetworkUtils.isNetworkAvailable()) {
        // Offline, back skips screen tracking and the see-all redirect.
        onBack()
        return
    }

    // An empty screen title or the see-all title sends back to the see-all list instead of popping
    // the previous screen.
    val title = model.screenTitle.value

    // If the screenTitle is empty or is the same as "Daily Inspiration See All Screen",
    // navigate to the SEE_ALL_SCREEN route
    // Else, just do a normal "go back" (e.g., pop back from detail screen)
    if (title.isEmpty() || title == "Daily Inspiration See All Screen") {
        // Both branches track the same detail-screen name before leaving.
        model.trackScreen("Daily Inspiration Detail Screen")
        model.navigate(DailyInspirationScreen.SEE_ALL_SCREEN)
    } else {
        model.trackScreen("Daily Inspiration Detail Screen")
        onBack()
    }
}

// Closes the premium dialog without triggering any additional action
private fun onDialogHidden(model: DailyInspirationViewModel) {
    model.setPremiumDialogVisible(false)
}

// Closes the premium dialog and triggers the onBack navigation
private fun onDialogDismiss(model: DailyInspirationViewModel, onBack: () -> Unit) {
    // The flag is cleared before navigating so the dialog is not still marked visible when the
    // screen is left.
    model.setPremiumDialogVisible(false)
    onBack()
}
