/*
 * Renders one row of a daily-inspiration list and sends its taps to the shared
 * DailyInspirationViewModel. A locked state is derived from the item's premium flag and the
 * Boolean from userPreferenceStateFlow. That state picks the lock or play icon and decides whether
 * a tap prompts an upgrade or opens the detail screen. Tapping the row opens the detail without
 * playback, while tapping the icon also starts playback.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel

import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.Analytics
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.utils.DurationFormatter2

import resources.AppDrawables
import resources.AppFonts
import resources.AppStrings
import theme.divider
import theme.primaryText
import theme.secondaryText

@Composable
fun DailyInspirationItem(
    modifier: Modifier,
    dailyInspiration: DailyInspiration,
    viewModel: DailyInspirationViewModel = hiltViewModel()
) {
    // A premium item is locked only while this collected value is false, and the row recomposes
    // whenever the flow emits.
    val user by viewModel.userPreferenceStateFlow.collectAsState()
    // isPremium() returns an Int, so only 1 counts as premium. Any other value leaves the row
    // unlocked whatever the flow emits.
    val isPremium = remember { mutableStateOf(if (dailyInspiration.isPremium() == 1) true else false) }
    val previousViewed = user
    ConstraintLayout(
        modifier = modifier.clickable{ handleInspirationClick(isPremium.value && !previousViewed, viewModel, dailyInspiration,)}
    ) {
        // The icon is centred vertically across the title and duration, and the divider sits below
        // the duration.
        val (title, audioLength, playIconRef, divider) = createRefs()
        val painter =
            if (isPremium.value && !previousViewed) painterResource(AppDrawables.lock) else painterResource(
                AppDrawables.play
            )
        Text(text = dailyInspiration.title,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, 15.dp)
                start.linkTo(parent.start)
                end.linkTo(playIconRef.start, 30.dp)
                // This keeps the title between the parent start and 30dp before the icon, so long
                // titles wrap to at most two lines instead of running under it.
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colors.primaryText,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(AppFonts.regular)),
            lineHeight = 24.sp,
            maxLines = 2,)
        Text(text = stringResource(AppStrings.audioLengthFormat,
            DurationFormatter2.format(dailyInspiration.audioLength)),
            modifier = Modifier.constrainAs(audioLength) {
                top.linkTo(title.bottom, 4.dp)
                start.linkTo(parent.start)
            },
            color = secondaryText,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(AppFonts.regular)))
        Image(
            painter = painter,
            contentDescription = "play icon",
            modifier = Modifier
                .height(40.dp)
                .size(40.dp)
                .clickable {
                    if (isPremium.value && !previousViewed) {
                        Analytics.trackPopupOpened(PopupSource.FROM_PLAY_BUTTON)
                        promptUpgrade(viewModel, dailyInspiration)
                    } else {
                        browseDetail(viewModel, dailyInspiration)
                    }
                }
                .constrainAs(playIconRef) {
                    top.linkTo(title.top)
                    bottom.linkTo(audioLength.bottom)
                    end.linkTo(parent.end)
                },
        )
        Divider(
            modifier = Modifier.fillMaxWidth()
                .alpha(0.1f)
                .constrainAs(divider) {
                    // Only the top is linked, so the 15dp gap below the duration is also the row's
                    // bottom spacing.
                    top.linkTo(audioLength.bottom, 15.dp)
                },
            color = MaterialTheme.colors.divider,
            thickness = 1.dp
        )
    }


}

/**
 * Called by the icon tap: it does the same navigation as openAudioDetail plus setPlaying(true).
 */
private fun browseDetail(
    model: DailyInspirationViewModel,
    dailyInspiration: DailyInspiration
) {
    model.setAnalyticsScreen("Daily Inspiration See All Screen")
    model.setCurrentScreen(DailyInspirationScreen.DETAIL_SCREEN)
    model.setSelectedInspiration(dailyInspiration)
    model.setPlaying(true)
}

/**
 * Marks the view model as processing and records the prompt for this item in Amplitude. Callers
 * log the popup source first.
 */
private fun promptUpgrade(
    model: DailyInspirationViewModel,
    dailyInspiration: DailyInspiration
) {
    model.setProcessing(true)
    AmplitudeManager.getInstance().trackUpgradePrompt(dailyInspiration)
}

private fun openAudioDetail(
    model: DailyInspirationViewModel,
    dailyInspiration: DailyInspiration
) {
    model.setAnalyticsScreen("Daily Inspiration See All Screen")
    model.setCurrentScreen(DailyInspirationScreen.DETAIL_SCREEN)
    model.setSelectedInspiration(dailyInspiration)
}

/**
 * The caller computes showLocked from the premium flag and the collected preference.
 */
private fun handleInspirationClick(
    showLocked: Boolean,
    model: DailyInspirationViewModel,
    dailyInspiration: DailyInspiration
) {
    if (showLocked) {
        Analytics.trackPopupOpened(PopupSource.FROM_LOCKED_DAILY_INSPIRATION)
        promptUpgrade(model, dailyInspiration)
    } else {
        openAudioDetail(model, dailyInspiration)
    }
}
