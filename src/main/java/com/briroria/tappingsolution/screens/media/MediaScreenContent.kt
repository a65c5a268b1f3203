/*
 * Lays out the tapping player settings form as a scrolling column of controls above a save button.
 * Which controls appear depends on screenViewSource, and whether the avatar and background picker
 * shows also depends on the live quickTapAvatarMode state. Each control writes its new value
 * straight into a MutableState or MutableIntState that the caller passes in, so the caller owns
 * the state and sees edits at once. Music and volume changes also go out through callbacks.
 * Nothing is stored until the save button runs SaveTappingPlayerSettingsAction, which reads those
 * same holders.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.composables.GradientButton
import com.briroria.tappingsolution.screens.media.customizeyourtappingcomposables.AvatarAndBackgroundSelection
import playersettings.BackgroundMusicSelector
import playersettings.MusicAutoStopSwitch
import playersettings.QuickTapAvatarModeToggle
import playersettings.SkipSessionRatingSwitch
import playersettings.VolumeSelector
import theme.AppFontFamily
import theme.LocalAppColors
import theme.PrimaryButtonGradient
import theme.ScreenHorizontalPadding

/**
 * The preferences, userId, analyticsTracker, context, quickTapAvatarModeOn and onSaveSettings
 * parameters play no part in the layout and are only handed to the save action.
 */
@Composable
fun MediaScreenContent(
    paddingValues: PaddingValues,
    quickTapAvatarModeOn: Boolean,
    preferences: SharedPreferences,
    userId: Int?,
    quickTapAvatarMode: MutableState<Boolean>,
    selectedAvatarId: MutableIntState,
    selectedBackgroundId: MutableIntState,
    desiredVolume: MutableIntState,
    autoStopMusic: MutableState<Boolean>,
    skipSessionSwitch: MutableState<Boolean>,
    selectedBackgroundMusicId: MutableIntState,
    analyticsTracker: TappingPlayerSettingsViewModel,
    avatars: ArrayList<AvatarEnum>,
    context: Context,
    backgrounds: ArrayList<PlayerBackgroundEnum>,
    backgroundMusicOptions: ArrayList<PlayerBackgroundMusicEnum>,
    screenViewSource: ScreenViewSource,
    onSaveSettings: () -> Unit,
    showSkipRatings: Boolean,
    onBackgroundMusicSelected: (Int) -> Unit,
    onVolumeChanged: (Int) -> Unit,
    showSettingsControls: Boolean,
) {
    // The save button sits outside the scrolling column, so it does not scroll with the settings.
    Column {
        // Main layout
        Column(
            modifier = d0.x_2.a(
                Modifier
                    .padding(paddingValues)
                    .padding(horizontal = ScreenHorizontalPadding)
                    .fillMaxWidth(),
            ).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            // Toggle control - only in Quick Tap screen
            if (screenViewSource == ScreenViewSource.QUICK_TAPS) {
                // On Quick Taps this toggle comes first because it decides whether the picker
                // below is shown at all.
                QuickTapAvatarModeToggle(quickTapAvatarMode.value) { newValue ->
                    quickTapAvatarMode.value = newValue
                }
            }
            // Example: from QUICK_TAPS with the mode off this is false and the picker stays
            // hidden. Turning the toggle on changes the state, the screen recomposes with true,
            // and AnimatedVisibility animates the picker in. SETTINGS and AUDIO_PLAYER always give
            // true.
            val showSettings = screenViewSource == ScreenViewSource.SETTINGS ||
                screenViewSource == ScreenViewSource.AUDIO_PLAYER || quickTapAvatarMode.value

            AnimatedVisibility(
                visible = showSettings,
            ) {
                // The picker writes the chosen ids into selectedAvatarId and selectedBackgroundId,
                // and these are the values the save action later stores.
                AvatarAndBackgroundSelection(
                    avatars,
                    showSettingsControls,
                    selectedAvatarId,
                    backgrounds,
                    selectedBackgroundId,
                )
            }

            // Quick Taps does not show the music selector, so there selectedBackgroundMusicId
            // keeps the value it came in with, and that value is saved unchanged.
            if (screenViewSource == ScreenViewSource.SETTINGS || screenViewSource == ScreenViewSource.AUDIO_PLAYER) {
                BackgroundMusicSelector(
                    backgroundMusicOptions,
                    selectedBackgroundMusicId.intValue,
                    showSkipRatings,
                ) {
                    // The held state is updated before the callback runs, so the selector shows
                    // the new choice and a later save reads it.
                    selectedBackgroundMusicId.intValue = it
                    onBackgroundMusicSelected(it)
                }
            }

            // The volume control shows on every source and follows the same pattern: it updates
            // the state first, then notifies the caller.
            VolumeSelector(desiredVolume.intValue) {
                desiredVolume.intValue = it
                onVolumeChanged(it)
            }

            // The auto-stop switch shows on every source and only updates the held state, with no
            // callback.
            MusicAutoStopSwitch(autoStopMusic.value) { autoStopMusic.value = it }

            // The skip-rating switch exists only on Settings; on other sources its held value is
            // saved as it was received.
            if (screenViewSource == ScreenViewSource.SETTINGS) {
                SkipSessionRatingSwitch(skipSessionSwitch.value) { skipSessionSwitch.value = it }
            }

            // Settings gets a divider, a heading and its own copy of the avatar mode toggle, and
            // both toggles write the same quickTapAvatarMode holder.
            if (screenViewSource == ScreenViewSource.SETTINGS) {
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(LocalAppColors.current.divider, RectangleShape),
                )

                Text(
                    text = stringResource(id = R.string.quick_taps),
                    modifier = Modifier.padding(top = 20.dp),
                    style = TextStyle(
                        color = LocalAppColors.current.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                    ),
                )

                // On Settings showSettings is already true, so flipping this toggle does not hide
                // the picker; it only changes the value that is saved.
                QuickTapAvatarModeToggle(quickTapAvatarMode.value) {
                    quickTapAvatarMode.value = it
                }
            }
        }
        // Save Button
        GradientButton(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            brush = PrimaryButtonGradient,
            text = stringResource(id = R.string.save_settings),
            onClick = remember(
                quickTapAvatarModeOn,
                preferences,
                userId,
                quickTapAvatarMode,
                selectedAvatarId,
                selectedBackgroundId,
                desiredVolume,
                autoStopMusic,
                skipSessionSwitch,
                selectedBackgroundMusicId,
                analyticsTracker,
                avatars,
                context,
                backgrounds,
                backgroundMusicOptions,
                screenViewSource,
                onSaveSettings,
            ) {
                // The remembered value is the action object itself, used as onClick, and it is
                // rebuilt only when a key changes. Because it reads the state holders when
                // clicked, edits made after it was created are still saved.
                SaveTappingPlayerSettingsAction(
                    quickTapAvatarModeOn,
                    preferences,
                    userId,
                    analyticsTracker,
                    avatars,
                    context,
                    backgrounds,
                    backgroundMusicOptions,
                    screenViewSource,
                    onSaveSettings,
                    quickTapAvatarMode,
                    selectedAvatarId,
                    selectedBackgroundId,
                    desiredVolume,
                    autoStopMusic,
                    skipSessionSwitch,
                    selectedBackgroundMusicId,
                )
            },
        )
    }
}
