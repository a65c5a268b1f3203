/*
 * Shows a centred block of a smiley image, a bold title and a body sentence in which " full list "
 * is styled as a link. Tapping the link calls the view model to switch to the see-all screen. The
 * ConstraintLayout stacks the three children vertically, each one linked to the bottom of the one
 * above it. The body text's layout result is kept in remembered state, written from onTextLayout
 * and passed to clickableAnnotations together with the same annotated string.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

import com.briroria.tappingsolution.screens.composables.clickableAnnotations
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel

import resources.Drawables
import resources.Fonts
import resources.Strings

import theme.Palette
import theme.primaryText

@Composable
fun LoveSection(
    viewModel: DailyInspirationViewModel,
) {
    // The 40dp horizontal padding narrows the area that all three children are centred in.
    ConstraintLayout(
        modifier = Modifier.padding(horizontal = 40.dp)
    ) {
        // There is one reference per child, and each constrainAs call below uses a different one.
        val (smileyImage, titleText, bodyText) = createRefs()

        // The plain parts of the sentence use the same theme colour as the title text.
        val defaultStyle = SpanStyle(color = MaterialTheme.colors.primaryText)
        val linkStyle = SpanStyle(color = Palette.linkColor)

        // The " full list " part carries the tag that the click map of the body text reacts to
        val annotatedBody = buildAnnotatedString {
            withStyle(style = defaultStyle) {
                // This part has no trailing space because the link text adds spaces on both sides,
                // giving "Browse the full list and share with friends!".
                append("Browse the")
            }
            // The tag must match the key of the click map passed to clickableAnnotations. The
            // annotation value itself is empty.
            pushStringAnnotation(tag = "SEE ALL SCREEN", annotation = "")
            withStyle(style = linkStyle) {
                append(" full list ")
            }
            // Popping here ends the tagged range, so the closing words are not part of the link.
            pop()
            withStyle(style = defaultStyle) {
                append("and share with friends!")
            }
        }

        // Smiley icon
        Image(
            painter = painterResource(id = Drawables.smileyFace),
            contentDescription = "smiley face",
            modifier = Modifier
                .size(40.dp)
                .constrainAs(smileyImage) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
        )

        // Title text
        Text(
            text = stringResource(id = Strings.loveSectionTitle),
            modifier = Modifier.constrainAs(titleText) {
                // The title starts 24dp below the bottom of the smiley.
                top.linkTo(smileyImage.bottom, margin = 24.dp)
                centerHorizontallyTo(parent)
            },
            color = MaterialTheme.colors.primaryText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(Fonts.rubikMedium)),
            textAlign = TextAlign.Center
        )

        // The result starts as null before the first layout. Each layout writes a new value, which
        // recomposes the body so the modifier receives the current result.
        val result = remember { mutableStateOf<TextLayoutResult?>(null) }

        Text(
            text = annotatedBody,
            modifier = Modifier
                .padding(bottom = 30.dp)
                .constrainAs(bodyText) {
                    centerHorizontallyTo(parent)
                    // The body starts 16dp below the title. The padding applied before constrainAs
                    // leaves 30dp of space under it.
                    top.linkTo(titleText.bottom, margin = 16.dp)
                }
                .clickableAnnotations(
                    result.value,
                    annotatedBody,
                    mapOf("SEE ALL SCREEN" to { viewModel.setCurrentScreen(DailyInspirationScreen.SEE_ALL_SCREEN) })
                ),
            onTextLayout = {
                result.value = it
            },
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(Fonts.rubikRegular)),
                textAlign = TextAlign.Center
            )
        )
    }
}
