package com.briroria.tappingsolution.screens.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.briroria.tappingsolution.R

/**
 * The settings screen's premium button (written from SettingsActivity's call; the first commit's
 * body, SettingsPremiumContent.java, is on shrinker names): the upgrade offer, or the plan to
 * manage, off while the network is down.
 */
@Composable
fun SettingsPremiumContent(premiumState: PremiumButtonStates, isNetWorkAvailable: Boolean, onButtonClick: () -> Unit) {
    AppTheme.AppThemeContent {
        // The theme's horizontal padding the first commit's SettingsPremiumContent gives the button.
        Button(onClick = onButtonClick, modifier = Modifier.padding(horizontal = AppTheme.horizontalPadding.dp), enabled = isNetWorkAvailable) {
            Text(stringResource(if (premiumState == PremiumButtonStates.UPGRADE_TO_PREMIUM) R.string.upgrade_to_premium else R.string.manage_subscription_title))
        }
    }
}
