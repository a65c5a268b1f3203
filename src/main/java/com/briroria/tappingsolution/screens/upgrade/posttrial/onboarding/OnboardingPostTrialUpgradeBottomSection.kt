package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R
import com.google.android.material.color.MaterialColors

/** The link under the onboarding post-trial plans (written from the activity's call): terms and conditions. */
@Composable
fun OnboardingPostTrialUpgradeBottomSection(onShowTermsAndConditions: () -> Unit) {
    // In the screen's theme's text colour (the views around are drawn in it).
    Text(stringResource(R.string.terms_and_conditions), Modifier.clickable { onShowTermsAndConditions() }.padding(16.dp),
        color = Color(MaterialColors.getColor(LocalView.current, android.R.attr.textColorPrimary)))
}
