/*
 * Draws the allow-notifications page on the dark blue app background, padded clear of the system
 * bars. A close icon in the top corner appears only when isOnboarding is false. A centered column
 * holds the header, the subtitle, a full-width button that calls onEnableClick and a "not now"
 * text button that calls onDisableClick. The screen keeps no state of its own; each choice goes to
 * the caller.
 */
package com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.briroria.tappingsolution.R

/**
 * The allow-notifications screen AllowNotificationsActivity shows (written from that caller): the
 * ask, a button that turns notifications on and one that goes on without them; outside onboarding
 * (from the settings) it can also be closed.
 */
@Composable
fun AllowNotificationsScreen(
    isOnboarding: Boolean,
    onClose: () -> Unit,
    onDisableClick: () -> Unit,
    onEnableClick: () -> Unit,
) {
    // TopEnd content alignment is what puts the close button in the top corner. The column fills
    // the whole box, so its own arrangement decides where it sits.
    Box(
        modifier = Modifier.fillMaxSize().background(AppColors.BackgroundBlueDark).systemBarsPadding(),
        contentAlignment = Alignment.TopEnd,
    ) {
        // During onboarding there is no close button, which leaves only the two buttons below.
        if (!isOnboarding) {
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.allow_notifications_close), tint = Color.White)
            }
        }
        // spacedBy with CenterVertically puts 16 dp between the items and centers the whole group
        // vertically.
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.allow_push_notification_light_mode_header),
                color = Color.White, fontSize = 24.sp, textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.allow_push_notifications_subtitle),
                color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center,
            )
            // The enable button is the only full-width control, and it is drawn before the
            // text-only "not now" choice.
            Button(onClick = onEnableClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.turn_on_notifications))
            }
            TextButton(onClick = onDisableClick) {
                Text(stringResource(R.string.allow_notifications_not_now), color = Color.White)
            }
        }
    }
}
