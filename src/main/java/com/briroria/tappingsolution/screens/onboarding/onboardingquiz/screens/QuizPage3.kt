/*
 * Renders an onboarding quiz info page with a title, a partly bold subtitle and a partly bold body
 * paragraph, plus a full-width button anchored near the bottom. An outer ConstraintLayout places
 * the text block against the button, and an inner one stacks title, subtitle and body by linking
 * each top to the previous item's bottom. Subtitle and body are each built from several string
 * resources joined by literal English connecting words. Each piece of text is then passed to
 * SpacedText with a font size range and a maximum line count.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.FontSizeRange
import com.briroria.tappingsolution.screens.composables.SpacedText
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.commoncomposables.ClickAnywhereButton
import theme.bodyTextColor
import theme.titleTextColor

@Composable
fun QuizPage3() {
    val context = LocalContext.current

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (content, button) = createRefs()

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    // The block's top is linked to the parent and its bottom to the button, so it
                    // is centred vertically in the space between the screen top and a point 30dp
                    // above the button.
                    bottom.linkTo(button.top, margin = 30.dp)
                    centerHorizontallyTo(parent)
                }
        ) {
            val (title, subtitle, body) = createRefs()

            Text(
                text = stringResource(R.string.quiz_info_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(title) {
                        // Only the top is constrained, so the title sits at the very top of the
                        // inner layout, whose height wraps its children.
                        top.linkTo(parent.top)
                    },
                color = titleTextColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.asap_regular_font)),
                textAlign = TextAlign.Center
            )

            val subtitlePart1 = stringResource(R.string.quiz_info_subtitle_1)
            val subtitlePart2 = stringResource(R.string.quiz_info_subtitle_2)
            val subtitlePart3 = stringResource(R.string.quiz_info_subtitle_3)
            // The bold parts use lato_bold, while the rest of the subtitle keeps the lato_black
            // family passed to SpacedText below.
            val subtitleHighlight = SpanStyle(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.lato_bold))
            )
            val bodyHighlight = SpanStyle(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.asap_bold_font))
            )
            // Produces part1, then "the ", then part2, then " by ", then part3, with the three
            // resource parts highlighted. No space is inserted between part1 and "the ", so any
            // separation there has to come from the resource text itself.
            val subtitleText = buildAnnotatedString {
                withStyle(subtitleHighlight) {
                    append(subtitlePart1)
                }
                append("the ")
                withStyle(subtitleHighlight) {
                    append(subtitlePart2)
                }
                append(" by ")
                withStyle(subtitleHighlight) {
                    append(subtitlePart3)
                }
            }
            // The subtitle gets a size range of 10sp to 32sp, at most 3 lines and a fixed 36sp
            // line height, and sits 30dp below the title.
            SpacedText(
                text = subtitleText,
                fontSizeRange = FontSizeRange(10.sp, 32.sp),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(subtitle) {
                        top.linkTo(title.bottom, margin = 30.dp)
                    },
                color = bodyTextColor,
                fontFamily = FontFamily(Font(R.font.lato_black)),
                textAlign = TextAlign.Center,
                lineHeight = 36.sp,
                maxLines = 3
            )

            val bodyPart1 = stringResource(R.string.quiz_info_body_1)
            val bodyPart2 = stringResource(R.string.quiz_info_body_2)
            val bodyPart3 = stringResource(R.string.quiz_info_body_3)
            val bodyPart4 = stringResource(R.string.quiz_info_body_4)
            val bodyPart5 = stringResource(R.string.quiz_info_body_5)
            // Produces part1, space, bold part2, space, part3, space, bold part4, " and ", bold
            // part5. Parts 1 and 3 stay in the regular asap font.
            val bodyText = buildAnnotatedString {
                append(bodyPart1)
                append(" ")
                withStyle(bodyHighlight) {
                    append(bodyPart2)
                }
                append(" ")
                append(bodyPart3)
                append(" ")
                withStyle(bodyHighlight) {
                    append(bodyPart4)
                }
                // " and " is a literal, so it stays the same whatever string resources are loaded.
                append(" and ")
                withStyle(bodyHighlight) {
                    append(bodyPart5)
                }
            }
            SpacedText(
                text = bodyText,
                fontSizeRange = FontSizeRange(10.sp, 18.sp),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(body) {
                        // The body hangs 22dp below the subtitle and has no bottom link, so its
                        // own height sets where the inner layout ends.
                        top.linkTo(subtitle.bottom, margin = 22.dp)
                    },
                color = bodyTextColor,
                fontFamily = FontFamily(Font(R.font.asap_regular_font)),
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
                maxLines = 6
            )
        }

        // Only a modifier is passed here, which pins the button 35dp above the parent's bottom
        // edge and centres it horizontally.
        ClickAnywhereButton(
            Modifier
                .fillMaxWidth()
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom, margin = 35.dp)
                    centerHorizontallyTo(parent)
                }
        )
    }
}
