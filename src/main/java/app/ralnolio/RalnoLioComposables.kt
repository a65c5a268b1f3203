/*
 * Compose pieces of the reminder screen, each run through composed with the caller's composer.
 * They hold no screen state: time, switch, picker visibility and loading all come in as
 * parameters, and every user action only goes out through a callback. The caller must feed the
 * results back in. After onTimeSelected or onTimePickerDismissed it should update reminderTime and
 * clear showPicker, and after onSwitchChanged it should pass the new isReminderEnabled, or the
 * screen keeps showing the old values.
 */
package app.ralnolio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2.composed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioComeFromEnum
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The reminder screen's plain backdrop (written from RalnoLioScreen). */
fun NotificationBackground(modifier: Modifier?, composer: Composer, changed: Int) = composed(composer) {
    // A null modifier falls back to the empty Modifier, and the backdrop fills all the space it is
    // given.
    Box((modifier ?: Modifier).fillMaxSize().background(Color(0xFFE8F1F8)))
}

/**
 * The reminder section (written from RalnoLioScreen): the time box (a tap opens the time picker,
 * shown while [showPicker]), the on/off switch, and the buttons: save from settings, remind me or
 * ask me later on the onboarding path. The buttons wait while [isLoading].
 */
@OptIn(ExperimentalMaterial3Api::class)
fun RalnoLioSection(
    reminderTime: LocalTime, onTimeBoxClick: () -> Unit, onRemindMeClicked: () -> Unit, onAskLaterClicked: () -> Unit,
    comeFrom: RalnoLioComeFromEnum, showPicker: Boolean, onTimeSelected: (Int, Int) -> Unit, onTimePickerDismissed: () -> Unit,
    isReminderEnabled: Boolean, isLoading: Boolean, onSwitchChanged: (Boolean) -> Unit, modifier: Modifier?,
    composer: Composer, changed: Int,
) = composed(composer) {
    // A null modifier becomes Modifier, and the fixed padding and width are added to it.
    Column(
        (modifier ?: Modifier).fillMaxWidth().padding(top = 72.dp, start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.reminder_screen_title), style = MaterialTheme.typography.headlineSmall)
        // The time uses the device locale's short style, so 20:30 may read "8:30 PM" or "20:30".
        Text(
            reminderTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
            style = MaterialTheme.typography.displaySmall,
            modifier = Modifier.clickable(onClick = onTimeBoxClick).padding(8.dp),
        )
        // Tapping the row sends the negated current value, and the Switch sends its own new value,
        // so both report the next state through onSwitchChanged.
        Row(Modifier.fillMaxWidth().clickable { onSwitchChanged(!isReminderEnabled) }, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.reminder_switch_label), Modifier.weight(1f))
            Switch(checked = isReminderEnabled, onCheckedChange = onSwitchChanged)
        }
        // From settings there is only a save button, which still calls onRemindMeClicked; the
        // other paths also offer ask later.
        if (comeFrom == RalnoLioComeFromEnum.SETTINGS) {
            Button(onClick = onRemindMeClicked, Modifier.fillMaxWidth(), enabled = !isLoading) { Text(stringResource(R.string.reminder_save)) }
        } else {
            Button(onClick = onRemindMeClicked, Modifier.fillMaxWidth(), enabled = !isLoading) { Text(stringResource(R.string.reminder_remind_me)) }
            TextButton(onClick = onAskLaterClicked, enabled = !isLoading) { Text(stringResource(R.string.reminder_ask_later)) }
        }
    }
    if (showPicker) {
        // The picker state starts at reminderTime's hour and minute each time the dialog enters
        // composition.
        val state = rememberTimePickerState(reminderTime.hour, reminderTime.minute)
        // Confirming passes the picker's hour and minute but does not close the dialog itself;
        // that happens only when the caller clears showPicker.
        AlertDialog(
            onDismissRequest = onTimePickerDismissed,
            confirmButton = { TextButton(onClick = { onTimeSelected(state.hour, state.minute) }) { Text(stringResource(R.string.ok)) } },
            dismissButton = { TextButton(onClick = onTimePickerDismissed) { Text(stringResource(R.string.cancel)) } },
            text = { TimePicker(state) },
        )
    }
}

/** The reminder's call to action as a slot draws it (ContentLambda kind 6): a full-width "Remind me" button. */
fun ReminderAction(onClick: Function0<*>, composer: Composer, changed: Int) = composed(composer) {
    // Whatever onClick returns is ignored.
    Button(onClick = { onClick.invoke() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.reminder_remind_me)) }
}
