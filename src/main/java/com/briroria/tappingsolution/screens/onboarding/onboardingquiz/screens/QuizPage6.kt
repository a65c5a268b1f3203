/*
 * Builds one onboarding quiz page as a single ConstraintLayout that fills the screen. Placement
 * works from both edges toward the middle. The heading is pinned to the top and the two-line body
 * text hangs below it, while the button is pinned to the bottom and the footer sits on top of the
 * button. The logo image is constrained between the body text and the footer, so it takes whatever
 * vertical space those two groups leave. Every size and position comes from fixed dp/sp values
 * plus the single top-padding check.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import colors.textColor

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.SpacedText
import com.briroria.tappingsolution.screens.composables.SpacingStyle
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.commoncomposables.ClickAnywhereButton
import com.briroria.tappingsolution.utils.getScreenDetails

@Composable
internal fun QuizPage6() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 27.dp,
                // Less top padding on smaller screens
                top = if (getScreenDetails() < 2000) 15.dp else 50.dp,
                end = 27.dp
            )
    ) {
        // Five references come from createRefs(), one for each child, and each is bound with
        // constrainAs below. The image's constraints use bodyText and footerText, so those names
        // must stay attached to those children.
        val (
            headingText, bodyText, footerText,
            image, buttonText
        ) = createRefs()

        val context = LocalContext.current

        Text(
            text = stringResource(id = R.string.home_screen_title),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.will_you_marry_me)),
            fontSize = 32.sp,
            textAlign = TextAlign.Center,
            color = textColor,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(headingText) {
                    top.linkTo(
                        anchor = parent.top
                    )
                    centerHorizontallyTo(parent)
                },
        )
        SpacedText(
            text = stringResource(id = R.string.home_screen_medical_disclaimer),
            spacingStyle = SpacingStyle(
                lineSpacing = 10.sp,
                letterSpacing = 18.sp
            ),
            fontFamily = FontFamily(Font(R.font.montserrat_bold)),
            lineHeight = 28.sp,
            textAlign = TextAlign.Center,
            color = textColor,
            maxLines = 2,
            modifier = Modifier.constrainAs(bodyText) {
                // The body starts 16dp below the heading's bottom edge. Because the body is
                // limited to two lines, its height stays bounded and the space left for the image
                // shrinks less on narrow widths.
                top.linkTo(
                    anchor = headingText.bottom,
                    margin = 16.dp
                )
                centerHorizontallyTo(parent)
            },
        )
        ClickAnywhereButton(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(buttonText) {
                    // The button is the bottom anchor of the lower group, sitting 35dp above the
                    // padded parent bottom. The footer is linked to it, so moving the button moves
                    // the footer as well.
                    bottom.linkTo(anchor = parent.bottom, margin = 35.dp)
                    centerHorizontallyTo(parent)
                }
        )
        Text(
            text = stringResource(id = R.string.home_screen_footer),
            fontFamily = FontFamily(Font(R.font.montserrat_bold)),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
            color = textColor,
            modifier = Modifier
                .constrainAs(footerText) {
                    // The footer's bottom sits 20dp above the button's top, so it stacks upward
                    // from the button and never overlaps it.
                    bottom.linkTo(anchor = buttonText.top, margin = 20.dp)
                    centerHorizontallyTo(parent)
                }
        )
        Image(
            painter = painterResource(id = R.drawable.tap_logo_v1),
            contentDescription = "image",
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(ratio = 1f)
                .constrainAs(image) {
                    // Linking both the top and the bottom centres the image vertically in the gap
                    // between the body text (plus 5dp) and the footer. With
                    // Dimension.fillToConstraints its width takes the full constrained width. The
                    // aspectRatio(1f) modifier asks for a square.
                    top.linkTo(anchor = bodyText.bottom, margin = 5.dp)
                    bottom.linkTo(anchor = footerText.top)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
        )
    }
}
