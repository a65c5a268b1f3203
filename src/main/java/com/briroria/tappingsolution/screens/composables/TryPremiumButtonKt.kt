/*
 * Renders a full-width premium upsell row over a rounded base color and a left-to-right gradient.
 * The row holds a star icon, a message chosen by whether a free trial is offered, and a forward
 * arrow. A tap first records an upsell-started event carrying the triggering feature and trial
 * flag, then navigates to the paywall with the current context.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.TriggeringFeature
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.SurfaceColors

@Composable
fun TryPremiumButton(
    triggeringFeature: TriggeringFeature,
    isFreeTrial: Boolean,
    modifier: Modifier
) {
    // The context is captured during composition because the click handler runs outside it and
    // still needs to read strings and start navigation.
    val context = LocalContext.current
    Box(modifier = modifier) {
        // Box draws its children in order, so this box sits beneath the row and gives a rounded
        // base color under the gradient.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.premiumBackground, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
        )
        // Modifier order matters here. Clip comes before drawBehind and clickable, so the gradient
        // and the tap ripple keep the 10 dp rounded corners. Padding comes last, so the whole
        // padded area responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .drawBehind {
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                AppColors.premiumGradientStart,
                                SurfaceColors.background
                            )
                        )
                    )
                }
                .clickable {
                    // Tracking happens before navigation on every tap; the message is read through
                    // the captured context rather than stringResource because this lambda is not
                    // composable.
                    UpsellStartedEvent(message = context.getString(R.string.initiated_purchase_flow), triggeringFeature, isFreeTrial).track()
                    navToPaywall(context)
                }
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The star is decorative, so it has no content description.
            Image(
                painter = painterResource(R.drawable.star_icon_2),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // Weight 1 gives the text all width left after the two 24 dp images and the 12 dp
            // gaps, which keeps the arrow at the right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = if (isFreeTrial) stringResource(R.string.try_premium_free_trial) else stringResource(R.string.try_premium_no_free_trial),
                color = AppColors.premiumText,
                fontSize = 16.sp,
                fontWeight = FontWeight.i,
                fontFamily = AppTypography.primaryFontFamily,
                lineHeight = 22.sp
            )
            Image(
                painter = painterResource(R.drawable.forward_arrow_white),
                contentDescription = "forward icon",
                modifier = Modifier.size(24.dp)
            )

        }
    }
}
