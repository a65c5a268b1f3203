/*
 * Draws a column holding two pickers that read and write the two shared MutableIntState holders
 * passed in. AvatarPicker gets the selected background index, a background resource looked up from
 * the selected music index, and a callback that writes into selectedBackground. BackgroundPicker
 * gets the music index and a callback that writes into selectedMusic.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.enums.PlayerBackgroundEnum
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import callbacks.UserActionHandler
import pickers.AvatarPicker
import pickers.BackgroundPicker

class AnimatedBackgroundPanel(
    val items: ArrayList<Int>,
    val isVisible: Boolean,
    val selectedBackground: MutableIntState,
    val backgroundItems: ArrayList<Int>,
    val selectedMusic: MutableIntState
) : UserActionHandler {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        invoke: Int
    ) {
        Column {
            // Reading intValue during composition subscribes this block, so a write from either
            // callback recomposes it with the new index.
            val selectedBg = selectedBackground.intValue
            // The player background resource is derived from selectedMusic's index, not from
            // selectedBackground, so changing the music also changes what AvatarPicker receives
            // here.
            val selectedPlayerBackground =
                PlayerBackgroundEnum.getBackgroundResource(
                    selectedMusic.intValue
                )

            // Keyed on the holder, so the picker keeps the same lambda across recompositions until
            // a different MutableIntState is passed in.
            val onBackgroundSelected: (Int) -> Unit = remember(selectedBackground) {
                { selectedIndex ->
                    selectedBackground.intValue = selectedIndex
                }
            }

            AvatarPicker(
                items,
                isVisible,
                selectedBg,
                selectedPlayerBackground,
                onBackgroundSelected
            )

            val onMusicSelected: (Int) -> Unit = remember(selectedMusic) {
                { selectedIndex ->
                    selectedMusic.intValue = selectedIndex
                }
            }

            BackgroundPicker(
                backgroundItems,
                selectedMusic.intValue,
                onMusicSelected
            )
        }
    }
}
