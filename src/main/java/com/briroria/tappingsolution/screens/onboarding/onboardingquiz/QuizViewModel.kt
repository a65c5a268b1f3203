package com.briroria.tappingsolution.screens.onboarding.onboardingquiz

import android.app.Application
import androidx.annotation.ArrayRes
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.AndroidViewModel
import com.briroria.tappingsolution.R
import models.QuizOption

/** The onboarding quiz's answers: the options each question page offers and the one picked on each page. */
class QuizViewModel(application: Application) : AndroidViewModel(application) {
    val sentencePhrases: List<QuizOption> = options(application, R.array.quiz_options_focus)
    val weightPhrases: List<QuizOption> = options(application, R.array.quiz_options_stress)
    val moneyPhrases: List<QuizOption> = options(application, R.array.quiz_options_experience)

    /** The option picked on each question page, by page number. */
    val answers = mutableStateMapOf<Int, QuizOption>()

    fun selectOption(pageNum: Int, option: QuizOption) {
        answers[pageNum] = option
    }

    private fun options(application: Application, @ArrayRes id: Int) =
        application.resources.getStringArray(id).map { QuizOption(it) }
}
