/*
 * Draws the player's audio settings as a full-screen white column: a back button, then, only when
 * the session has background music, a music switch, a volume slider and one button per background
 * track, and finally OK. The switch writes straight to the view model; volume and track choices go
 * out through the callbacks, and saving is left to onSave.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import com.briroria.tappingsolution.enums.ScreenViewSource

/**
 * The player's settings sheet: background music on or off, its track and volume (0 to 100), with
 * save and back.
 */
@Composable
fun AudioSettingsSheet(
    hasBackgroundMusic: Boolean,
    isNoAvatarSession: Boolean,
    onSave: () -> Unit,
    onVolumeChange: (Float) -> Unit,
    onBack: () -> Unit,
    isAvatarEnabled: Boolean,
    onChangeBackgroundMusic: (Int) -> Unit,
    screenViewSource: ScreenViewSource,
    viewModel: AudioPlayerViewModel,
) {
    // Follows the view model's flow, so the switch also reflects changes made elsewhere.
    val musicOn by viewModel.isBackgroundMusicOn.collectAsState()
    // Scaled to the slider's 0 to 100 range (0.5 becomes 50); remember seeds it only at first
    // composition.
    var volume by remember { mutableFloatStateOf(viewModel.musicVolume.value * 100) }
    Column(modifier = Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        TextButton(onClick = onBack) { Text("<") }
        if (hasBackgroundMusic) {
            Switch(checked = musicOn, onCheckedChange = { viewModel.saveAudioSettings(false, it) })
            // The local value updates so the thumb moves; the callback gets the same 0 to 100
            // value, not 0 to 1.
            Slider(value = volume, valueRange = 0f..100f, onValueChange = { volume = it; onVolumeChange(it) })
            for (track in PlayerBackgroundMusicEnum.entries) {
                TextButton(onClick = { onChangeBackgroundMusic(track.id) }) { Text(track.name) }
            }
        }
        TextButton(onClick = onSave) { Text("OK") }
    }
}
