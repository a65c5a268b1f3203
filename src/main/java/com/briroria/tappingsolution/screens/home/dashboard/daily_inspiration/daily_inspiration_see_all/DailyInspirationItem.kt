/*
 * Renders one row of the daily inspiration see-all list and sends its taps to the shared view
 * model. The row watches the view model's pro-user state and combines it with the item's premium
 * flag to decide whether the item is locked. That lock state picks the play icon and is passed to
 * both tap handlers. A row tap goes to onItemClick and an icon tap goes through PlayButtonClick to
 * onPlayClick. Layout positions come from the constraint classes in this package.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import androidx.lifecycle.viewmodel.compose.viewModel

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.utils.toFormattedTimeOrDefault
import theme.dividerColor
import theme.primaryTextColor
import theme.secondaryTextColor
import tracking.AmplitudeManager
import tracking.AnalyticsEvents

@Composable
fun DailyInspirationItem(
    modifier: Modifier,
    dailyInspiration: DailyInspiration,
    viewModel: DailyInspirationViewModel = viewModel(factory = DailyInspirationViewModel.factory)
) {
    // isProUser is collected as state, so a change in pro status recomposes the row and recomputes
    // the lock and the icon.
    val isPro by viewModel.isProUser.collectAsState()
    // Premium is held as an Int, and only exactly 1 counts as premium; 0 or any other value leaves
    // the item open.
    val isPremium = remember { mutableStateOf(dailyInspiration.isPremium == 1) }
    // For example, premium 1 with isPro false locks the item, while isPro true unlocks every item
    // whatever its flag.
    val isLocked = isPremium.value && !isPro

    // The whole row is clickable, and the play icon below has its own clickable, so a tap on the
    // icon goes to the icon's handler.
    ConstraintLayout(
        modifier = modifier
            .clickable { viewModel.onItemClick(isLocked, dailyInspiration) },
    ) {
        // The references depend on each other: the title ends at the play icon, the duration sits
        // under the title, the icon spans from title to duration, and the divider sits under the
        // duration.
        val (title, duration, playIcon, divider) = createRefs()

        Text(
            text = dailyInspiration.title,
            modifier = Modifier.constrainAs(title, TitleConstraints(playIcon)),
            color = MaterialTheme.colors.primaryTextColor,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296262)),
            lineHeight = 24.sp,
            maxLines = 2
        )

        // The audio length is formatted by the helper and placed into the minutes_format string
        // resource.
        Text(
            text = stringResource(R.string.minutes_format, dailyInspiration.audioLength.toFormattedTimeOrDefault()),
            modifier = Modifier
                .constrainAs(duration, DurationConstraints(title)),
            color = secondaryTextColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(2131296262))
        )

        // The lock state picks the icon, so locked items show the locked audio drawable instead of
        // the purple play icon.
        val audioIconDrawable = if (isLocked) painterResource(R.drawable.audio_locked) else painterResource(R.drawable.audio_icon_purple)

        Image(
            painter = audioIconDrawable,
            contentDescription = "play icon",
            modifier = Modifier
                .height(40.dp)
                .width(40.dp)
                .clickable(onClick = PlayButtonClick(isLocked, viewModel, dailyInspiration))
                .constrainAs(playIcon, PlayIconConstraints(title, duration)),
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.1f)
                .constrainAs(divider, DividerConstraints(duration)),
            color = MaterialTheme.colors.dividerColor,
            thickness = 1.dp
        )
    }
}

/**
 * A locked item logs a popup event with the locked-item source, opens the subscription modal and
 * tracks the detail. An unlocked item sets the screen title, switches to the detail screen and
 * selects the item.
 */
private fun DailyInspirationViewModel.onItemClick(isProLocked: Boolean, inspiration: DailyInspiration) {
    if (isProLocked) {
        AnalyticsEvents.logPopUpDisplayed(PopupSource.FROM_LOCKED_DAILY_INSPIRATION)
        updateShowSubscriptionModal(true)
        AmplitudeManager.instance.trackDailyInspirationDetail(inspiration)
    } else {
        setCurrentScreenTitle("Daily Inspiration See All Screen")
        updateCurrentScreen(DailyInspirationScreen.DETAIL_SCREEN)
        updateSelectedEntity(inspiration)
    }
}

/**
 * Follows the same path as onItemClick but logs the play-button popup source, and when unlocked it
 * also shows the audio player. It is internal so that PlayButtonClick can call it.
 */
internal fun DailyInspirationViewModel.onPlayClick(isProLocked: Boolean, inspiration: DailyInspiration) {
    if (isProLocked) {
        AnalyticsEvents.logPopUpDisplayed(PopupSource.FROM_PLAY_BUTTON)
        updateShowSubscriptionModal(true)
        AmplitudeManager.instance.trackDailyInspirationDetail(inspiration)
    } else {
        setCurrentScreenTitle("Daily Inspiration See All Screen")
        updateCurrentScreen(DailyInspirationScreen.DETAIL_SCREEN)
        updateSelectedEntity(inspiration)
        updateIsAudioPlayerVisible(true)
    }
}
