package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.SwitchableColors
import theme.ThemeLocals

/**
 * Content of DialogsKt.showMessageDialog, drawn from its parameters: a card in the dialogs' colours
 * with the title, the message, and a row of buttons: actionTitle runs onAction, and dismissTitle
 * runs onDismiss where the dialog may be dismissed (showModal, as the error dialog reads it).
 */
class e0_2(
    private val messageTitle: String,
    private val showModal: Boolean,
    private val actionTitle: String,
    private val onAction: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val messageBody: String,
    private val dismissTitle: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        composed(composer) {
            val colors = ThemeLocals.localColors.current as SwitchableColors
            Surface(shape = MaterialTheme.shapes.medium, color = Color(colors.containerColor().toULong()), contentColor = Color(colors.contentColor().toULong())) {
                Column(Modifier.padding(24.dp)) {
                    Text(messageTitle, style = MaterialTheme.typography.titleLarge)
                    Text(messageBody, Modifier.padding(top = 16.dp))
                    Row(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalArrangement = Arrangement.End) {
                        if (showModal) TextButton(onClick = onDismiss) { Text(dismissTitle) }
                        TextButton(onClick = onAction) { Text(actionTitle) }
                    }
                }
            }
        }
    }
}
