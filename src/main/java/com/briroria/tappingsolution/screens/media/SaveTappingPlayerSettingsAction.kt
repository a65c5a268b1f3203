/*
 * Saves the player settings when invoked as a function object. It copies each setting from the
 * shared Compose state holders into SharedPreferences, sends one analytics event describing the
 * chosen setup, then calls onComplete. Values are read at invocation rather than at construction,
 * so a remembered instance still saves the latest edits. Some keys carry the user id as a prefix,
 * or "0" when there is none, while the avatar, background, volume and music keys are shared by all
 * users.
 */
package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.utils.orZero

/**
 * It implements () -> Unit so an instance can be passed directly as a click handler.
 */
class SaveTappingPlayerSettingsAction(
    private val quickTapAvatarModeOn: Boolean,
    private val preferences: SharedPreferences,
    private val userId: Int?,
    private val analyticsTracker: TappingPlayerSettingsViewModel,
    private val avatars: ArrayList<AvatarEnum>,
    private val context: Context,
    private val backgrounds: ArrayList<PlayerBackgroundEnum>,
    private val backgroundMusicOptions: ArrayList<PlayerBackgroundMusicEnum>,
    private val screenViewSource: ScreenViewSource,
    private val onComplete: () -> Unit,
    private val quickTapAvatarModeState: MutableState<Boolean>,
    private val selectedAvatarIdState: MutableIntState,
    private val selectedBackgroundIdState: MutableIntState,
    private val desiredVolumeState: MutableIntState,
    private val autoStopMusicState: MutableState<Boolean>,
    private val skipSessionSwitchState: MutableState<Boolean>,
    private val selectedBackgroundMusicIdState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // When quickTapAvatarModeOn is true, the avatar-mode key is left as it is, even if the
        // toggle changed. Example: userId 42 writes "42_QUICK_TAP_AVATAR_MODE", and a null userId
        // writes "0_QUICK_TAP_AVATAR_MODE".
        if (!quickTapAvatarModeOn) {
            val quickTapAvatarMode = quickTapAvatarModeState.value
            preferences.edit {
                putBoolean(
                    "${userId ?: "0"}_QUICK_TAP_AVATAR_MODE",
                    quickTapAvatarMode,
                )
            }
        }

        val selectedAvatar = selectedAvatarIdState.intValue
        // Each setting is written in its own edit block, so each is applied on its own; if a later
        // step throws, the earlier keys are already written.
        preferences.edit {
            putInt("AVATAR_ID_SELECTED", selectedAvatar)
        }
        val selectedBackground = selectedBackgroundIdState.intValue
        preferences.edit {
            putInt("BACKGROUND_SELECTED", selectedBackground)
        }
        val desiredVolume = desiredVolumeState.intValue
        preferences.edit {
            putInt("DESIRED_VOLUME", desiredVolume)
        }
        val automaticallyStopMusic = autoStopMusicState.value
        preferences.edit {
            putBoolean(
                "${userId ?: "0"}_SET_MUSIC_AUTO_STOP",
                automaticallyStopMusic,
            )
        }
        val skipSessionGlobalSwitch = skipSessionSwitchState.value
        preferences.edit {
            putBoolean(
                "${userId ?: "0"}_SKIP_SESSION_GLOBAL_SWITCH",
                skipSessionGlobalSwitch,
            )
        }
        val selectedBackgroundMusic = selectedBackgroundMusicIdState.intValue
        preferences.edit {
            putInt("Selected Background Music", selectedBackgroundMusic)
        }
        // The avatar is matched by id, and an empty name is used when none matches.
        val avatarMetadata =
            avatars.firstOrNull { it.id == selectedAvatarIdState.intValue }?.displayName.orEmpty()
        // Backgrounds are matched on their value field rather than an id, and the title is
        // resolved through the context's string resources.
        val backgroundMetadata = context.getString(
            backgrounds.firstOrNull { it.value == selectedBackgroundIdState.intValue }?.titleRes.orZero(),
        )
        val backgroundMusicMetadata = context.getString(
            backgroundMusicOptions.firstOrNull { it.id == selectedBackgroundMusicIdState.intValue }?.titleRes.orZero(),
        )
        // These are read again from the holders after the writes; nothing changes them in between,
        // so they equal the stored values.
        val skipSessionRatingsOn = skipSessionSwitchState.value
        val autoStopMusicOn = autoStopMusicState.value
        val quickTapAvatarModeOnFinal = quickTapAvatarModeState.value
        // Any source other than the audio player and Quick Taps, including Settings itself, is
        // reported as "Settings".
        val screenSource =
            when (screenViewSource) {
                ScreenViewSource.AUDIO_PLAYER -> "Session Audio Player"
                ScreenViewSource.QUICK_TAPS -> "Quick Taps Player"
                else -> "Settings"
            }
        // The avatar mode is sent as the string "True" or "False", while the two other toggles are
        // sent as raw booleans.
        analyticsTracker.amplitude.amplitude.track(
            "Tapping Player Customized",
            mapOf(
                Pair("Avatar Selected", avatarMetadata),
                Pair("Tapping Background Selected", backgroundMetadata),
                Pair("Background Music Selected", backgroundMusicMetadata),
                Pair("Skip Ratings Toggled", skipSessionRatingsOn),
                Pair("Auto Stop Music is On", autoStopMusicOn),
                Pair("Quick Taps Avatar Mode On", if (quickTapAvatarModeOnFinal) "True" else "False"),
                Pair("Source", screenSource),
            ),
        )
        // This runs only after every write and the tracking call have returned, so an exception
        // earlier means the caller is never told the save finished.
        onComplete()
    }
}
