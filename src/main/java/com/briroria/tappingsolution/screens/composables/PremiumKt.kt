/*
 * Shows a tappable premium upsell banner and, on tap, opens one of two upgrade activities
 * depending on free-trial eligibility. The banner is a ConstraintLayout with four references: a
 * background that fills the whole area, a star icon on the left, a forward arrow on the right, and
 * message text stretched between them. The same eligibility flag picks both the message string and
 * the activity to launch, so the text always matches where the tap leads. A tap first records the
 * popup source with the analytics tracker, then starts the chosen activity with the fixed
 * "from_dashboard" source and the caller's triggering feature.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.gradientBackground
import com.briroria.tappingsolution.R
import app.theme.AppColors
import theme.bannerBackgroundColor
import theme.bannerTextColor
import theme.bodyFontFamily
import theme.gradientStartColor
import theme.screenHorizontalPadding
import theme.screenTopPadding

/**
 * The caller's modifier comes first in the chain, so anything it adds is applied outside the
 * banner's own padding, height and clip.
 */
@Composable
fun TryPremium(
    triggeringFeature: TriggeringFeature,
    isFreeTrialEligible: Boolean,
    modifier: Modifier = Modifier
) {
    // Context is read here, during composition, because the click lambda runs later, when
    // LocalContext cannot be read.
    val context = LocalContext.current

    // The popup source is set before either activity is started, so it is already recorded when
    // the launch happens.
    val onTryPremiumClicked = {
        AnalyticsTracker.setPopupSource(PopupSource.FROM_UPGRADE_BUTTON)
        if (isFreeTrialEligible) {
            TriggeredFreeTrialUpgradeActivity.start(
                context,
                "from_dashboard",
                triggeringFeature
            )
        } else {
            TriggeredPostFreeTrialUpgradeActivity.start(
                context,
                "from_dashboard",
                triggeringFeature
            )
        }
    }

    // Padding is applied before height, so the 75dp height is the banner's size inside the
    // padding. Clip and clickable come after padding, so the rounded shape and the tap area cover
    // only the banner, not its margins.
    ConstraintLayout(
        modifier =
            modifier
                .padding(start = screenHorizontalPadding, top = screenTopPadding, end = screenHorizontalPadding)
                .height(75.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable { onTryPremiumClicked.invoke() }
    ) {
        val (bg, star, text, arrow) = createRefs()

        Box(
            modifier =
                Modifier
                    .background(bannerBackgroundColor, RoundedCornerShape(10.dp))
                    .height(75.dp)
                    .gradientBackground(
                        listOf(
                            gradientStartColor,
                            AppColors.darkBackground
                        ),
                        273f
                    )
                    .constrainAs(bg) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                        // With all four edges linked to the parent, fillToConstraints makes the
                        // background span the full 75dp by full-width area.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
        )

        Image(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = "star icon",
            modifier =
                Modifier
                    .size(28.dp)
                    .constrainAs(star) {
                        centerVerticallyTo(parent)
                        // The 13dp start margin matches the arrow's 13dp end margin, so both icons
                        // sit the same distance from their edges.
                        start.linkTo(parent.start, margin = 13.dp)
                    }
        )

        // Determine upsell message
        val upsellResId =
            if (isFreeTrialEligible) {
                R.string.try_premium_free_trial
            } else {
                R.string.try_premium
            }

        Text(
            text = stringResource(upsellResId),
            modifier =
                Modifier
                    .constrainAs(text) {
                        centerVerticallyTo(parent)
                        // The text is bounded by the star on one side and the arrow on the other.
                        start.linkTo(star.end, margin = 13.dp)
                        end.linkTo(arrow.start, margin = 12.dp)
                        // fillToConstraints limits the text width to the gap between the icons, so
                        // a long upsell string wraps instead of overlapping them.
                        width = Dimension.fillToConstraints
                    },
            fontFamily = bodyFontFamily,
            color = bannerTextColor,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 22.sp
        )

        Image(
            painter = painterResource(R.drawable.ic_forward),
            contentDescription = "forward icon",
            modifier =
                Modifier
                    .size(20.dp)
                    .constrainAs(arrow) {
                        centerVerticallyTo(parent)
                        end.linkTo(parent.end, margin = 13.dp)
                    }
        )
    }
}
