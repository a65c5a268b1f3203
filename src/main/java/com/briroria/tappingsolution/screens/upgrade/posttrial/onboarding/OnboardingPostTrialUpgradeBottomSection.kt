package com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R

/** The link under the onboarding post-trial plans (written from the activity's call): terms and conditions. */
@Composable
fun OnboardingPostTrialUpgradeBottomSection(onShowTermsAndConditions: () -> Unit) {
    Text(stringResource(R.string.terms_and_conditions), Modifier.clickable { onShowTermsAndConditions() }.padding(16.dp))
}
