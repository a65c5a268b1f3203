/*
 * Draws a centered block for the daily inspiration detail screen: an icon, a headline, and a
 * sentence whose words " full list " act as a link to the see-all screen. ConstraintLayout stacks
 * the three pieces from top to bottom, each centered horizontally. The link text stores its layout
 * result in remembered state through onTextLayout. That state, the annotated string and a map from
 * tag to action are then passed to clickableAnnotatedString, and the mapped action asks the view
 * model to navigate.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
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
import com.briroria.tappingsolution.screens.composables.clickableAnnotatedString
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationViewModel
import theme.AppColors
import theme.brightSun

@Composable
fun LoveSection(viewModel: DailyInspirationViewModel) {

    // The 40dp side padding narrows the width that the centered texts wrap within.
    ConstraintLayout(modifier = Modifier.padding(horizontal = 40.dp)) {

        // Every child below is placed by one of these references, so each needs its own
        // constrainAs block.
        val (imgLove, txtLoveText, txtSeeLink) = createRefs()

        Image(
            painter = painterResource(R.drawable.iv_daily_ins_love),
            contentDescription = "smiley face",
            modifier = Modifier.size(40.dp).constrainAs(imgLove) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top)
            }
        )

        Text(
            text = stringResource(R.string.it_has_been),
            color = MaterialTheme.colors.brightSun,
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(txtLoveText) {
                // The headline is chained to the icon's bottom, so it moves if the icon size
                // changes.
                top.linkTo(imgLove.bottom, margin = 24.dp)
                centerHorizontallyTo(parent)
            },
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontWeight = FontWeight.Medium
        )

        // Holds null until the link Text has been laid out once. Writing it in onTextLayout
        // recomposes this block, so the click modifier then receives the current layout.
        var textLayoutResult by remember {
            mutableStateOf<TextLayoutResult?>(null)
        }

        // Builds three styled runs, and only the middle run sits inside the annotation.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.brightSun
                )
            ) {
                append("Browse the")
            }
            // The tag is the key of the click handler below
            pushStringAnnotation(tag = "SEE ALL SCREEN", annotation = "")
            withStyle(
                style = SpanStyle(
                    color = AppColors.white
                )
            ) {
                // The spaces at both ends of this run give the word gaps, producing "Browse the
                // full list and share with friends!".
                append(" full list ")
            }
            // pop closes the annotation so it covers only " full list ", which is the 11
            // characters at offsets 10 to 21 after the 10-character "Browse the".
            pop()
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.brightSun
                )
            ) {
                append("and share with friends!")
            }
        }

        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(bottom = 30.dp)
                .constrainAs(txtSeeLink) {
                    centerHorizontallyTo(parent)
                    top.linkTo(txtLoveText.bottom, margin = 16.dp)
                }
                .clickableAnnotatedString(
                    textLayoutResult,
                    annotatedString,
                    mapOf("SEE ALL SCREEN" to {
                        // This key must match the pushed tag exactly, otherwise tapping the
                        // annotated range has no mapped action.
                        viewModel.navigateToScreen(DailyInspirationScreen.SEE_ALL_SCREEN)
                    })
                ),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            ),
            onTextLayout = {
                textLayoutResult = it
            }
        )

    }
}
