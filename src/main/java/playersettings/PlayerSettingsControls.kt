/*
 * Compose controls for the player settings form: three switches share the private SwitchRow
 * layout, a slider sets the volume and a radio list picks a background track. None keeps state of
 * its own, so each draws only what it is passed.
 */
package playersettings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum
import theme.LocalAppColors

/*
 * The customize form's controls (MediaScreenContent), written from its calls: each shows the
 * value it is given and reports a change; the form keeps the state until Save.
 */

@Composable
fun QuickTapAvatarModeToggle(isOn: Boolean, onChange: (Boolean) -> Unit) = SwitchRow(R.string.quick_tap_avatar_mode, isOn, onChange)

@Composable
fun MusicAutoStopSwitch(isOn: Boolean, onChange: (Boolean) -> Unit) = SwitchRow(R.string.auto_stop_music, isOn, onChange)

@Composable
fun SkipSessionRatingSwitch(isOn: Boolean, onChange: (Boolean) -> Unit) = SwitchRow(R.string.skip_session_rating, isOn, onChange)

/** The music volume, 0 to 100. */
@Composable
fun VolumeSelector(volume: Int, onChange: (Int) -> Unit) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(stringResource(R.string.music_volume), color = LocalAppColors.current.textPrimary)
        // The slider works in floats and toInt truncates, so 42.9 reports 42; with no steps set, a
        // drag can report the same whole number many times in a row.
        Slider(value = volume.toFloat(), onValueChange = { onChange(it.toInt()) }, valueRange = 0f..100f)
    }
}

/** The background music tracks, one to pick (by id); off while [enabled] is false. */
@Composable
fun BackgroundMusicSelector(options: List<PlayerBackgroundMusicEnum>, selectedId: Int, enabled: Boolean, onSelected: (Int) -> Unit) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(stringResource(R.string.choose_bg_music), color = LocalAppColors.current.textPrimary)
        // A track shows selected when its id equals selectedId; an id that matches no option
        // leaves every row unselected.
        for (music in options) {
            // selectable makes the whole row the tap target and reports the track's id; with
            // enabled false the row takes no taps.
            Row(
                Modifier.fillMaxWidth().selectable(selected = music.id == selectedId, enabled = enabled) { onSelected(music.id) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the button takes no taps of its own and leaves them to the
                // row's selectable.
                RadioButton(selected = music.id == selectedId, onClick = null, enabled = enabled)
                Text(stringResource(music.titleRes), color = LocalAppColors.current.textPrimary)
            }
        }
    }
}

@Composable
private fun SwitchRow(@StringRes label: Int, isOn: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label the width left over, which pushes the switch to the row's
        // end.
        Text(stringResource(label), Modifier.weight(1f), color = LocalAppColors.current.textPrimary)
        Switch(checked = isOn, onCheckedChange = onChange)
    }
}
