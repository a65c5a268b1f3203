/*
 * Wraps the onboarding quiz screens so that every page takes an Activity, and adds a transition
 * page and an end page of its own. The welcome, info, question and closing pages pass their other
 * arguments to the screens in the onboarding quiz package and ignore the activity. Only the end
 * screen uses the activity: its button starts the home screen and finishes the quiz. The
 * transition and end pages both fill the screen inside 28 dp of padding and centre their text
 * horizontally.
 */
package components

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens.QuizPage1
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens.QuizPage3
import com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens.QuizPage6
import theme.AppColors
import viewmodels.OnboardingQuizViewModel

// The onboarding quiz activity's names for its pages (screens/QuizPage*, screens/QuizQuestionPage).

@Composable
fun QuizWelcomePage(firstName: String, activity: Activity) = QuizPage1(firstName)

/**
 * Like the welcome and closing pages, this takes the activity only so all pages share one
 * signature; QuizPage3 receives no arguments.
 */
@Composable
fun QuizInfoPage(activity: Activity) = QuizPage3()

/**
 * The call spells out the full package because this wrapper has the same name; an unqualified call
 * would resolve to this function and recurse. The arguments keep their order: viewModel, nextPage,
 * pageTitle, pageNum.
 */
@Composable
fun QuizQuestionPage(viewModel: OnboardingQuizViewModel, nextPage: () -> Unit, pageTitle: AnnotatedString, pageNum: Int, activity: Activity) =
    com.briroria.tappingsolution.screens.onboarding.onboardingquiz.screens.QuizQuestionPage(viewModel, nextPage, pageTitle, pageNum)

@Composable
fun QuizClosingPage(activity: Activity) = QuizPage6()

/** Shown while the quiz's answers are put together, before the end screen. */
@Composable
fun QuizTransitionScreen(activity: Activity) {
    // Arrangement.Center and CenterHorizontally place the single text in the middle of the padded
    // screen on both axes.
    Column(Modifier.fillMaxSize().padding(28.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.quiz_transition), color = AppColors.blue, fontSize = 24.sp, textAlign = TextAlign.Center)
    }
}

/** The quiz's end: Continue opens the home screen and closes the quiz. */
@Composable
fun QuizEndScreen(activity: Activity) {
    // spacedBy(24.dp, CenterVertically) leaves 24 dp between the title and the button and centres
    // the pair vertically as a group.
    Column(Modifier.fillMaxSize().padding(28.dp), Arrangement.spacedBy(24.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        Text(stringResource(R.string.quiz_end_title), color = AppColors.blue, fontSize = 32.sp, textAlign = TextAlign.Center)
        // The home activity is started before finish(). Finishing removes the quiz from the back
        // stack, so Back from the home screen does not return to the quiz.
        Button(onClick = {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }) { Text(stringResource(R.string.quiz_end_continue)) }
    }
}
