/*
 * Renders a media-player settings panel and persists its choices when the user presses Save. The
 * caller owns every MutableState and MutableIntState passed in, so the toggles, slider and icons
 * only change those shared values while the panel is on screen. Nothing is written to
 * SharedPreferences until the Save button runs saveAndNotify. That method stores each value,
 * pushes the volume through onVolumeChanged, logs a summary through PlayerViewModel, and finally
 * calls onSettingsSaved. The isSessionPlayer flag switches between two layouts: without it the
 * loop toggle is shown, and with it the music-track grid is shown.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.utils.orZero
import com.briroria.tappingsolution.utils.saveSecondBoolean
import com.briroria.tappingsolution.utils.savePlayerVolume
import com.briroria.tappingsolution.utils.savePlayerHeight
import com.briroria.tappingsolution.utils.saveBackgroundMusic
import com.briroria.tappingsolution.utils.saveFirstBoolean
import com.briroria.tappingsolution.utils.saveThirdBoolean
import com.briroria.tappingsolution.utils.saveMusicSelection
import com.briroria.tappingsolution.screens.composables.ActionButton
import com.briroria.tappingsolution.screens.composables.ItemGrid
import theme.AppColors
import theme.AppFonts
import theme.AppSpacing

class MediaPlayerSettingsScreenContent(
    private val isSessionPlayer: Boolean,
    private val preferences: SharedPreferences,
    private val secondBooleanState: MutableState<Boolean>,
    private val avatarState: MutableIntState,
    private val backgroundState: MutableIntState,
    private val volumeState: MutableIntState,
    private val onVolumeChanged: (Float) -> Unit,
    private val firstBooleanState: MutableState<Boolean>,
    private val thirdBooleanState: MutableState<Boolean>,
    private val musicState: MutableIntState,
    private val viewModel: PlayerViewModel,
    private val avatars: List<AvatarEnum>,
    private val context: Context,
    private val backgrounds: ArrayList<PlayerBackgroundEnum>,
    private val musicList: ArrayList<PlayerBackgroundMusicEnum>,
    private val onSettingsSaved: () -> Unit,
    private val showExtraSettings: Boolean,
    private val showAvatarSelection: Boolean,
    private val onMusicSelected: (PlayerBackgroundMusicEnum) -> Unit,
    private val isMusicEnabled: Boolean
) : @Composable (PaddingValues) -> Unit {
    /**
     * Builds the whole panel on each recomposition from the current state values. Material3's
     * Slider and Switch APIs require the ExperimentalMaterial3Api opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(paddingValues: PaddingValues) {

        // The outer Column has no scroll of its own. It stacks the scrollable settings body above
        // the Save button, which keeps the button on screen however long the body grows.
        Column(
            modifier = Modifier,
        ) {
            // The weight(1f) lets the body take all the height left over after the button is
            // measured, and verticalScroll lets it scroll within that space. The incoming
            // paddingValues apply only to this body, not to the Save button below it.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = AppSpacing.screenPadding())
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                // The loop-playback toggle appears only in the quick-taps layout. saveAndNotify
                // also skips persisting secondBooleanState when isSessionPlayer is true.
                if (!isSessionPlayer) {
                    Row(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_play),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .size(24.dp),
                            tint = Color.Unspecified
                        )

                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = stringResource(R.string.play_music_in_loop),
                                color = AppColors.textColor(MaterialTheme.colors),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.fontFamily(),
                            )

                            Text(
                                text = stringResource(R.string.ensure_continuous_playback),
                                color = AppColors.textColor(MaterialTheme.colors),
                                fontSize = 12.sp,
                                fontFamily = AppFonts.fontFamily(),
                            )
                        }

                        // Toggling only updates secondBooleanState through onSecondBooleanChanged.
                        // The AnimatedVisibility below reacts at once, but the preference is
                        // written only on Save.
                        Switch(
                            checked = secondBooleanState.value,
                            onCheckedChange = {
                                onSecondBooleanChanged(secondBooleanState, it)
                            },
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth()
                                .widthIn(min = 60.dp),
                            colors = SwitchDefaults.colors(
                                checkedTrackColor = AppColors.switchCheckedTrack(),
                                checkedBorderColor = Color.Unspecified,
                                uncheckedThumbColor = Color.White,
                                uncheckedTrackColor = AppColors.switchUncheckedTrack(),
                                uncheckedBorderColor = Color.Unspecified
                            )
                        )
                    }
                }

                // The avatar and background picker block animates in and out with
                // secondBooleanState. In the session layout no switch for this state is shown, so
                // the block's visibility there depends entirely on the value the caller supplied.
                AnimatedVisibility(visible = secondBooleanState.value) {
                    PlayerAvatarTileBlock(
                        avatars,
                        showAvatarSelection,
                        avatarState,
                        backgrounds,
                        backgroundState
                    )
                }

                // The track picker exists only in the session layout. The quick-taps layout still
                // saves and logs musicState, but it offers no way to change it here.
                if (isSessionPlayer) {
                    // The badge text is the list size in parentheses, so six tracks give "(6)".
                    SettingsSectionTitle(title = stringResource(id = R.string.select_music), iconResId = R.drawable.ic_music_track, iconText = "(${musicList.size})")

                    // The grid lays out two tracks per row. Each item receives the current
                    // musicState id to compare against, and a tap goes straight to the caller's
                    // onMusicSelected, so musicState is changed only if that callback changes it.
                    // isMusicEnabled is passed through unchanged to every item.
                    ItemGrid(
                        list = musicList,
                        modifier = Modifier.fillMaxWidth(),
                        columnCount = 2,
                        contentPaddingWidth = AppSpacing.itemSpacing(),
                        item = { music ->
                            MusicSelectionItem(
                                music = music,
                                selectedMusicId = musicState.intValue,
                                onMusicSelected = onMusicSelected,
                                isEnabled = isMusicEnabled
                            )
                        }
                    )
                }

                // Volume Adjustment Section
                SettingsSectionTitle(
                    title = stringResource(id = R.string.volume_adjustment),
                    iconResId = R.drawable.ic_volume
                )

                // Volume row layout: the low-speaker icon on the left, the slider taking all the
                // remaining width through weight(1f), and the high-speaker icon on the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val iconColor = AppColors.textColor(MaterialTheme.colors)
                    // Modifier order matters here. size sets a 35 dp touch target, clip makes the
                    // ripple circular, and the padding applied after clickable insets the drawn
                    // icon by 6 dp without shrinking the tappable area. A tap jumps the volume to
                    // 0 and notifies the caller immediately.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_speaker_low),
                        contentDescription = "title icon",
                        modifier = Modifier
                            .size(35.dp)
                            .clip(CircleShape)
                            .clickable { onVolumeMinClicked(onVolumeChanged, volumeState) }
                            .padding(6.dp),
                        tint = iconColor
                    )

                    // The slider shows volumeState as a float but stores it back as an integer.
                    // That means the thumb snaps to whole steps on each recomposition even though
                    // the slider itself has no steps set.
                    Slider(
                        value = volumeState.intValue.toFloat(),
                        onValueChange = {
                            onVolumeSliderChanged(volumeState, it)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        onValueChangeFinished = {
                            onVolumeSliderFinished(onVolumeChanged, volumeState)
                        },
                        thumb = {
                            SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                        },
                        track = { sliderState ->
                            SliderDefaults.Track(sliderState = sliderState)
                        },
                        valueRange = 0f..50f
                    )

                    // Same modifier order as the low-speaker icon. A tap sets volume to 50 and
                    // notifies the caller at once.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_speaker_high),
                        contentDescription = "title icon",
                        modifier = Modifier
                            .size(35.dp)
                            .clip(CircleShape)
                            .clickable { onVolumeMaxClicked(onVolumeChanged, volumeState) }
                            .padding(6.dp),
                        tint = AppColors.textColor(MaterialTheme.colors)
                    )
                }

                // Background Music Configuration
                Row(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_background_music),
                        contentDescription = "title icon",
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(24.dp),
                        tint = Color.Unspecified
                    )

                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1f),
                    ) {
                        Text(
                            text = stringResource(R.string.background_music),
                            color = AppColors.textColor(MaterialTheme.colors),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.fontFamily(),
                        )

                        Text(
                            text = stringResource(R.string.fade_audio_after_10_seconds),
                            color = AppColors.textColor(MaterialTheme.colors),
                            fontSize = 12.sp,
                            fontFamily = AppFonts.fontFamily(),
                        )
                    }

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Toggle background music
                        Text(
                            text = if (firstBooleanState.value) {
                                stringResource(R.string.enabled)
                            } else {
                                stringResource(R.string.disabled)
                            },
                            modifier = Modifier.padding(end = 4.dp),
                            color = AppColors.textColor(MaterialTheme.colors),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.fontFamily(),
                        )

                        // Changes only firstBooleanState. The value is persisted through
                        // saveFirstBoolean when Save is pressed.
                        Switch(
                            checked = firstBooleanState.value,
                            onCheckedChange = {
                                onFirstBooleanChanged(firstBooleanState, it)
                            },
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth()
                                .widthIn(min = 60.dp),
                            colors = SwitchDefaults.colors(
                                checkedTrackColor = AppColors.switchCheckedTrack(),
                                checkedBorderColor = Color.Unspecified,
                                uncheckedThumbColor = Color.White,
                                uncheckedTrackColor = AppColors.switchUncheckedTrack(),
                                uncheckedBorderColor = Color.Unspecified
                            )
                        )
                    }
                }

                // When showExtraSettings is false this row is hidden. thirdBooleanState is still
                // written and logged on Save with whatever value the caller supplied.
                if (showExtraSettings) {
                    // Heart Rate Visualizer
                    Row(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_heartbeat_live),
                            contentDescription = "title icon",
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .size(24.dp),
                            tint = Color.Unspecified
                        )

                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f),
                        ) {
                            Text(
                                text = stringResource(R.string.show_heart_rate_visualizer),
                                color = AppColors.textColor(MaterialTheme.colors),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.fontFamily(),
                            )

                            Text(
                                text = stringResource(R.string.display_a_heartbeat_icon_on_the_screen),
                                color = AppColors.textColor(MaterialTheme.colors),
                                fontSize = 12.sp,
                                fontFamily = AppFonts.fontFamily(),
                            )
                        }

                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // As with the row above, the status text mirrors thirdBooleanState.
                            Text(
                                text = if (thirdBooleanState.value) {
                                    stringResource(R.string.enabled)
                                } else {
                                    stringResource(R.string.disabled)
                                },
                                modifier = Modifier.padding(end = 4.dp),
                                color = AppColors.textColor(MaterialTheme.colors),
                                fontSize = 16.sp,
                                fontFamily = AppFonts.fontFamily(),
                            )

                            // Writes only to thirdBooleanState. Persisting happens later, through
                            // saveThirdBoolean in saveAndNotify.
                            Switch(
                                checked = thirdBooleanState.value,
                                onCheckedChange = {
                                    onThirdBooleanChanged(thirdBooleanState, it)
                                },
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .wrapContentWidth()
                                    .widthIn(min = 60.dp),
                                colors = SwitchDefaults.colors(
                                    checkedTrackColor = AppColors.switchCheckedTrack(),
                                    checkedBorderColor = Color.Unspecified,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = AppColors.switchUncheckedTrack(),
                                    uncheckedBorderColor = Color.Unspecified
                                )
                            )
                        }
                    }
                }
            }

            // Placed after the weighted, scrolling body inside the outer Column, so the button
            // stays pinned at the bottom. Its horizontal padding is a fixed 16 dp rather than the
            // screen padding used by the body.
            ActionButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .fillMaxWidth(),
                brush = AppColors.buttonBrush(),
                text = stringResource(R.string.save),
                onClick = {
                    saveAndNotify(
                        isSessionPlayer,
                        preferences,
                        onVolumeChanged,
                        viewModel,
                        avatars,
                        context,
                        backgrounds,
                        musicList,
                        onSettingsSaved,
                        secondBooleanState,
                        avatarState,
                        backgroundState,
                        volumeState,
                        firstBooleanState,
                        thirdBooleanState,
                        musicState
                    )
                },
            )
        }
    }

    /**
     * The handlers below receive the state holders as arguments instead of reading the instance
     * fields. Each one either mutates the state it is given or forwards a value to a callback.
     */
    companion object {
        /**
         * Writes the new switch position into the shared state. Recomposition then updates the
         * switch and the avatar block.
         */
        private fun onSecondBooleanChanged(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Writes the switch position into the shared state, which also flips the enabled or
         * disabled label.
         */
        private fun onFirstBooleanChanged(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Writes the switch position into the shared state that drives the last row's switch and
         * label.
         */
        private fun onThirdBooleanChanged(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Sets the state first, then reports the state's value, so the callback receives 50f.
         */
        private fun onVolumeMaxClicked(
            onVolumeChanged: (Float) -> Unit,
            state: MutableIntState
        ) {
            state.intValue = 50
            onVolumeChanged(state.intValue.toFloat())
        }

        /**
         * Sets the state to 0 and reports the literal 0F, which is the same value.
         */
        private fun onVolumeMinClicked(
            onVolumeChanged: (Float) -> Unit,
            state: MutableIntState
        ) {
            state.intValue = 0
            onVolumeChanged(0F)
        }

        /**
         * Truncating conversion: 49.9 becomes 49, so the slider reaches 50 only when dragged fully
         * to the end or when the max icon is tapped.
         */
        private fun onVolumeSliderChanged(state: MutableIntState, value: Float) {
            state.intValue = value.toInt()
        }

        /**
         * Reports whatever integer the last drag left in the state. This is the only point where a
         * drag reaches the caller.
         */
        private fun onVolumeSliderFinished(
            onVolumeChanged: (Float) -> Unit,
            state: MutableIntState
        ) {
            onVolumeChanged(state.intValue.toFloat())
        }

        /**
         * Runs on each Save click. It first persists the settings, then tells the caller about the
         * current volume, then resolves display names and logs the change, and only after all of
         * that calls onSettingsSaved. Duplicate clicks simply repeat every step with the same
         * values.
         */
        private fun saveAndNotify(
            isSessionPlayer: Boolean,
            preferences: SharedPreferences,
            onVolumeChanged: (Float) -> Unit,
            viewModel: PlayerViewModel,
            avatars: List<AvatarEnum>,
            context: Context,
            backgrounds: ArrayList<PlayerBackgroundEnum>,
            musicList: ArrayList<PlayerBackgroundMusicEnum>,
            onSettingsSaved: () -> Unit,
            secondBooleanState: MutableState<Boolean>,
            avatarState: MutableIntState,
            backgroundState: MutableIntState,
            volumeState: MutableIntState,
            firstBooleanState: MutableState<Boolean>,
            thirdBooleanState: MutableState<Boolean>,
            musicState: MutableIntState,
        ) {
            // The loop flag is stored only in the quick-taps layout, matching the visibility of
            // its switch. It is still logged below in both layouts.
            if (!isSessionPlayer) {
                preferences.saveSecondBoolean(secondBooleanState.value)
            }
            // Each state value is passed to the save extension shown on its line, in a fixed
            // order: avatarState to savePlayerVolume, backgroundState to savePlayerHeight, and
            // volumeState to saveBackgroundMusic.
            preferences.savePlayerVolume(avatarState.intValue)
            preferences.savePlayerHeight(backgroundState.intValue)
            preferences.saveBackgroundMusic(volumeState.intValue)
            // Re-sends the current volume even when it has not changed, so the caller ends up with
            // the saved value whether or not the slider was touched.
            onVolumeChanged(volumeState.intValue.toFloat())
            // The three remaining values are written next: the two remaining flags and the music
            // id, with the id read as an integer from musicState.
            preferences.saveFirstBoolean(firstBooleanState.value)
            preferences.saveThirdBoolean(thirdBooleanState.value)
            preferences.saveMusicSelection(musicState.intValue)

            // firstOrNull picks the first avatar whose id matches avatarState. If none matches,
            // both the safe call and orEmpty fall through to an empty string. For example, with
            // the state at 3 and an avatar with id 3, that avatar's label is used.
            val avatarLabel = avatars.firstOrNull { it.id == avatarState.intValue }?.label.orEmpty()
            // Background lookup matches on the enum's value rather than its id, then resolves the
            // matched labelRes through Context.getString. A missing match yields a null labelRes,
            // which orZero turns into 0.
            val backgroundName = context.getString(
                backgrounds.firstOrNull { it.value == backgroundState.intValue }
                    ?.labelRes
                    .orZero()
            )
            // The music name comes from the track whose id equals musicState, resolved through
            // getString in the same way. As with the background, a missing match falls back
            // through orZero.
            val musicName = context.getString(
                musicList.firstOrNull { it.id == musicState.intValue }
                    ?.labelRes
                    .orZero()
            )
            // Logs the resolved names together with the raw flag values. Each flag is passed under
            // a named argument: thirdBooleanState as heartRateVisualizer, firstBooleanState as
            // bgMusicTapper, and secondBooleanState as playInLoop.
            viewModel.logSettingsChange(
                avatar = avatarLabel,
                background = backgroundName,
                musicType = musicName,
                heartRateVisualizer = thirdBooleanState.value,
                bgMusicTapper = firstBooleanState.value,
                playInLoop = secondBooleanState.value,
                source = if (isSessionPlayer) "Session Audio Player" else "Quick Taps Player"
            )

            // Called last, so the caller is notified only after every preference write and the log
            // call have run.
            onSettingsSaved()
        }
    }
}
