/*
 * Lays the two footer links side by side in a full-width row. Each text is clickable over its own
 * 8 dp padding, and both use the theme's primary text colour, read once before the Row.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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

/** The links under the post-trial plans: terms and conditions, privacy policy. */
@Composable
fun PostTrialBottomComposable(
    selectedPackage: SelectedPackage,
    onTermsAndConditionsClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
) {
    // The screen's theme's text colour (the views around are drawn in it).
    val color = Color(MaterialColors.getColor(LocalView.current, android.R.attr.textColorPrimary))
    // The row's 16 dp padding adds to each link's 8 dp, so the first text starts 24 dp from the
    // row's left edge.
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        // clickable comes before padding, so the padded area around the text also takes the tap.
        Text(stringResource(R.string.terms_and_conditions), Modifier.clickable { onTermsAndConditionsClicked() }.padding(8.dp), color = color)
        Text(stringResource(R.string.privacy_policy), Modifier.clickable { onPrivacyPolicyClicked() }.padding(8.dp), color = color)
    }
}
