/*
 * Each composition of RenderHost builds a new TriggeredFreeTrialUpgradeContent and renders it
 * inside AppTheme, passing the activity and variant through unchanged.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.runtime.Composable
import com.briroria.tappingsolution.analytics.constants.TriggeredFreeTrialRedesignFeaturesListVariants
import theme.AppTheme

/**
 * Composable screen host that shows the upgrade content inside the app theme.
 */
class UpgradeScreenHost(
    private val activity: TriggeredFreeTrialUpgradeActivity,
    private val variants: TriggeredFreeTrialRedesignFeaturesListVariants
) {
    @Composable
    fun RenderHost() {
        AppTheme {
            // The content object holds no Compose state of its own; its remembered state lives in
            // the composition, so rebuilding it each time loses nothing.
            TriggeredFreeTrialUpgradeContent(activity = activity, variants = variants)
                .RenderContent()
        }
    }
}
