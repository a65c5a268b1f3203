/*
 * Builds a Compose MutableIntState seeded from one SharedPreferences value, with kind choosing
 * which one: avatar id, background, desired volume or background music.
 */
package com.briroria.tappingsolution.screens.media

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import com.briroria.tappingsolution.utils.AppUtils
import kotlin.jvm.functions.Function0

/**
 * Supplies a MutableIntState initialised from a player preference. kind selects the preference.
 */
class PlayerPreferenceSupplier(val preferences: SharedPreferences, val kind: Int) :
        Function0<MutableIntState> {

    /**
     * Each call reads the preference again and returns a new state, so later preference changes do
     * not reach a state already handed out.
     */
    override fun invoke(): MutableIntState {
        when (kind) {
            0 -> {
                return mutableIntStateOf(with(AppUtils) { preferences.getAvatarId() })
            }
            1 -> {
                // With no stored BACKGROUND_SELECTED value, the state starts at the DARK_BLUE
                // background's value.
                return mutableIntStateOf(
                    preferences.getInt(
                        "BACKGROUND_SELECTED",
                        PlayerBackgroundEnum.DARK_BLUE.value,
                    )
                )
            }
            2 -> {
                return mutableIntStateOf(with(AppUtils) { preferences.getDesiredVolume() })
            }
            else -> {
                // Kind 3, and any other value not matched above, reads the selected background
                // music.
                return mutableIntStateOf(with(AppUtils) { preferences.getSelectedBackgroundMusic() })
            }
        }
    }
}
