/*
 * Renders one onboarding quiz question page: a centred title, an extra intro line only on page 2,
 * and a scrollable list of answer options below them. The page number picks which option list is
 * read from the view model and where the list is anchored. Each option is drawn by QuizOptionItem,
 * which receives the shared view model, the page number and a callback that calls nextPage.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.SpacedText
import com.briroria.tappingsolution.screens.composables.SpacingStyle
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.QuizViewModel
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.commoncomposables.QuizOptionItem
import models.QuizOption
import theme.AppColors

/**
 * pageNum controls both the layout (whether the intro appears) and which phrase list from the view
 * model is shown.
 */
@Composable
fun QuizQuestionPage(
    viewModel: QuizViewModel,
    nextPage: () -> Unit,
    pageTitle: AnnotatedString,
    pageNum: Int,
) {
    // The context is used only to resolve the page 2 intro string while composing.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 28.dp, vertical = 50.dp)
    ) {
        // Create references for constrained composables
        val (titleText, introText, constraintList) = createRefs()
        // The title is pinned to the top of the padded parent and may wrap onto up to three lines.
        SpacedText(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(titleText) {
                    top.linkTo(parent.top)
                },
            text = pageTitle,
            style = SpacingStyle(10.sp, 24.sp),
            textAlign = TextAlign.Center,
            color = AppColors.blue,
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            maxLines = 3
        )
        // The introText reference is always created, but it is only placed when pageNum is 2.
        if (pageNum == 2) {
            SpacedText(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(introText) {
                        top.linkTo(titleText.bottom, margin = 30.dp)
                    },
                text = context.getString(R.string.quiz_2_intro),
                style = SpacingStyle(10.sp, 24.sp),
                textAlign = TextAlign.Center,
                color = AppColors.blue,
                fontSize = 32.sp,
                fontFamily = FontFamily(Font(R.font.lato_bold)),
                maxLines = 2
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(constraintList) {
                    // This repeats the pageNum == 2 check above, so the list is anchored to
                    // introText only on the page where the intro is composed.
                    if (pageNum == 2) {
                        top.linkTo(introText.bottom, margin = 30.dp)
                    } else {
                        top.linkTo(titleText.bottom, margin = 30.dp)
                    }
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                    // With both top and bottom linked, fillToConstraints sets the list height to
                    // the space between its top anchor and 20.dp above the parent bottom, so the
                    // options scroll inside that area.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Page 2 shows sentencePhrases, page 4 shows weightPhrases, and any other number, such
            // as 1 or 3, shows moneyPhrases.
            val itemList = when (pageNum) {
                2 -> viewModel.sentencePhrases
                4 -> viewModel.weightPhrases
                else -> viewModel.moneyPhrases
            }
            // Every option gets a fresh lambda that calls nextPage, so advancing is left to
            // QuizOptionItem.
            items(itemList) { phrase: QuizOption ->
                QuizOptionItem(
                    phrase = phrase,
                    pageNum = pageNum,
                    viewModel = viewModel,
                    navigateToNextScreen = { nextPage() },
                )
            }
        }
    }
}
