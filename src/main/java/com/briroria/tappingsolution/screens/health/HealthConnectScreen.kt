package com.briroria.tappingsolution.screens.health

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
import com.briroria.tappingsolution.screens.composables.AppComposables

/**
 * The Health Connect screen the activity sets (written from its call): the connection state and a
 * connect/disconnect toggle. Turning it on stores the user's preference and asks for the write
 * permission through Health Connect's permission contract (the screen's `HealthConnectActionHandler`,
 * which shows the not-available dialog where Health Connect is not installed); turning it off stores
 * that and revokes. The answer goes to `PermissionsResultHandler` (a repeated denial shows the
 * open-settings dialog); the dialogs' buttons are the screen's `HealthConnectActionHandler` and
 * `HealthConnectExitAction` kinds, as its compiled copy pairs them.
 */
@Composable
fun HealthConnectScreenContent(viewModel: GoogleHealthConnectViewModel, onNavigateBack: () -> Unit) {
    val activity = LocalContext.current as GoogleHealthConnectActivity
    val connected by viewModel.connectedState.collectAsState()
    val launcher = rememberLauncherForActivityResult(viewModel.permissionsContract, PermissionsListAdapter(PermissionsResultHandler(activity, activity)))
    BackHandler(onBack = onNavigateBack)
    // The first commit's scaffold: its title (AgeGateScreenLambda kind 16) and back (HealthConnectExitAction kind 0).
    AppComposables.ToolbarWithPlayer(AgeGateScreenLambda(16), HealthConnectExitAction(activity, 0)) { padding ->
    Column(Modifier.padding(padding).padding(24.dp)) {
        Row(
            Modifier.fillMaxWidth().toggleable(value = connected, onValueChange = { on ->
                UserManager.getInstance().isHealthPreferenceEnabled = on
                if (on) {
                    HealthConnectActionHandler(activity, launcher, 3)()
                } else {
                    viewModel.disconnectFromHealthConnect()
                }
            }),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(stringResource(R.string.google_health), color = MaterialTheme.colorScheme.onBackground)
            Switch(checked = connected, onCheckedChange = null)
        }
        Text(stringResource(if (connected) R.string.connected else R.string.connect), color = MaterialTheme.colorScheme.onBackground)
    }
    }
    when (viewModel.dialogState.value) {
        is HealthConnectStateAvailable -> HealthDialog(HealthConnectExitAction(activity, 5), R.string.health_connect_permissions_title,
            R.string.google_health_permissions_denied_multiple_times, R.string.open_settings,
            HealthConnectActionHandler(activity, activity, 1), HealthConnectExitAction(activity, 4))
        is HealthConnectStateUnavailable -> HealthDialog(HealthConnectExitAction(activity, 6), R.string.health_connect_not_available_title,
            R.string.health_connect_not_available_message, R.string.install,
            HealthConnectActionHandler(activity, activity, 2), HealthConnectExitAction(activity, 1))
        else -> Unit
    }
}

@Composable
private fun HealthDialog(onDismiss: () -> Unit, title: Int, message: Int, confirm: Int, onConfirm: () -> Unit, onNotNow: () -> Unit) =
    AlertDialog(onDismissRequest = onDismiss, title = { Text(stringResource(title)) }, text = { Text(stringResource(message)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirm)) } },
        dismissButton = { TextButton(onClick = onNotNow) { Text(stringResource(R.string.not_now)) } })
