package com.briroria.tappingsolution.screens.onboarding.onboardingquiz.commoncomposables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.QuizViewModel
import models.QuizOption
import theme.AppColors

/** The hint at the foot of the quiz's info pages: a tap anywhere on the page goes on. */
@Composable
fun ClickAnywhereButton(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.quiz_click_anywhere),
        modifier = modifier,
        color = AppColors.blue,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}

/** One option of a question page: a tap stores it as the page's answer and goes to the next page. */
@Composable
fun QuizOptionItem(phrase: QuizOption, pageNum: Int, viewModel: QuizViewModel, navigateToNextScreen: () -> Unit) {
    val picked = viewModel.answers[pageNum] == phrase
    Surface(
        modifier = Modifier.fillMaxWidth().clickable {
            viewModel.selectOption(pageNum, phrase)
            navigateToNextScreen()
        },
        shape = RoundedCornerShape(12.dp),
        color = if (picked) AppColors.blue else Color.White,
        border = BorderStroke(1.dp, AppColors.blue),
    ) {
        Text(
            text = phrase.text,
            modifier = Modifier.padding(16.dp),
            color = if (picked) Color.White else AppColors.blue,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
    }
}
