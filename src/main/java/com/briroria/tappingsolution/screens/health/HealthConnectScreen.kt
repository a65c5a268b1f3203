package com.briroria.tappingsolution.screens.health

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.UserManager

/**
 * The Health Connect screen the activity sets (written from its call): the connection state and a
 * connect/disconnect toggle. Turning it on stores the user's preference and asks for the write
 * permission through Health Connect's permission contract; turning it off stores that and revokes.
 */
@Composable
fun HealthConnectScreenContent(viewModel: GoogleHealthConnectViewModel, onNavigateBack: () -> Unit) {
    val connected by viewModel.connectedState.collectAsState()
    val launcher = rememberLauncherForActivityResult(viewModel.permissionsContract) { granted ->
        if (granted.containsAll(viewModel.requiredPermissions)) viewModel.resetRetryCount()
        viewModel.initialLoad()
    }
    BackHandler(onBack = onNavigateBack)
    Column(Modifier.padding(24.dp)) {
        Row(
            Modifier.fillMaxWidth().toggleable(value = connected, onValueChange = { on ->
                UserManager.getInstance().isHealthPreferenceEnabled = on
                if (on) {
                    viewModel.incrementRetryCount()
                    launcher.launch(viewModel.requiredPermissions)
                } else {
                    viewModel.disconnectFromHealthConnect()
                }
            }),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(stringResource(R.string.google_health))
            Switch(checked = connected, onCheckedChange = null)
        }
        Text(stringResource(if (connected) R.string.connected else R.string.connect))
    }
}
