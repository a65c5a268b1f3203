/*
 * Runs the onboarding quiz as a Compose screen: a six-page horizontal pager (welcome, question,
 * info, two more questions, closing), then a transition screen, then an end screen. MainLayout
 * holds all quiz state in remembered Compose state: the pager position, quizStep and three
 * visibility flags. Two local functions, nextPage and prevPage, move through that state. Taps on
 * the pager, the question pages' callbacks, the invisible back area and the system back button all
 * route into those two. After the closing page the pager slides out and the transition screen
 * slides in, and a timed effect later swaps it for the end screen.
 */
package com.briroria.tappingsolution.screens.onboarding.onboardingQuiz

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briroria.tappingsolution.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import components.QuizClosingPage
import components.QuizEndScreen
import components.QuizInfoPage
import components.QuizQuestionPage
import components.QuizTransitionScreen
import components.QuizWelcomePage
import managers.SessionManager
import viewmodels.OnboardingQuizViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity hosting the quiz; the view model is handed to every question page, and back presses are
 * forwarded into the composable through prevPageCallback.
 */
@OptIn(ExperimentalPagerApi::class)
class OnboardingQuizActivity : AppCompatActivity() {

    /**
     * Scoped to this activity by viewModels(), so the same instance is kept across configuration
     * changes and shared by the three question pages.
     */
    private val viewModel: OnboardingQuizViewModel by viewModels()

    /**
     * Reassigned on every composition of MainLayout, so a back press always uses the current
     * coroutine scope and pager state; being lateinit, invoking it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var prevPageCallback: () -> Unit
    lateinit var userManager: SessionManager

    /**
     * super is not called, so system back never finishes the activity here; it only steps the
     * pager back, and on page 0 it does nothing.
     */
    override fun onBackPressed() {
        prevPageCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before setContent, because MainLayout reads userManager while composing.
        userManager = SessionManager.get()
        setContent {MainLayout()}
    }

    @Composable
    fun MainLayout() {
        val scope = rememberCoroutineScope()
        val pagerState = rememberPagerState(initialPage = 0)
        // Starts at 0 and is set to 6 once nextPage runs on the last pager page; any value other
        // than 6 keeps the page indicator and back arrow on screen.
        val quizStep = remember { mutableStateOf(0) }
        // Falls back to an empty name when there is no user or the user has no first name.
        val firstName = userManager.getUser()?.firstName ?: ""
        var showQuestions by remember { mutableStateOf(true) }
        var showNavBar by remember { mutableStateOf(false) }
        var showFooter by remember { mutableStateOf(false) }

        // Runs in the composition scope because animateScrollToPage suspends; for example, on page
        // 4 it animates to page 5, and on page 5 it sets quizStep to 6 instead of scrolling.
        fun nextPage() {
            scope.launch {
                if (pagerState.currentPage < 5) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                } else {
                    quizStep.value = 6
                }
            }
        }

        // Only pages 1 to 5 step back one page, so calling it on page 0 leaves the pager where it
        // is.
        fun prevPage() {
            scope.launch {
                if (pagerState.currentPage in 1..5) {
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
                if (pagerState.currentPage == 6) {
                    quizStep.value = 5
                }
            }
        }

        // Exposes prevPage to onBackPressed, which runs outside composition and cannot call the
        // local function directly.
        prevPageCallback = { prevPage() }

        // Main layout
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // backButtonArea and backButton link to pageIndicator, so they depend on the indicator
            // being composed in the same branch.
            val (backButton, backButtonArea, pageIndicator, pager, questions) = createRefs()

            Box(modifier = Modifier.fillMaxSize()) {
                // Composed first, so it is drawn beneath everything else in the layout.
                Image(
                    painter = painterResource(R.drawable.onboarding_quiz_background),
                    contentDescription = "backgroundImage",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }

            if (quizStep.value != 6) {
                // The welcome page has nothing before it, so no back arrow or touch area is shown
                // there.
                if (pagerState.currentPage != 0) {
                    // Invisible touch area around the back arrow
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { prevPage() }
                            .constrainAs(backButtonArea) {
                                start.linkTo(parent.start)
                                // The area spans from the screen's left edge to 30dp before the
                                // indicator, and from the top down to the arrow's bottom, giving a
                                // far larger target than the 10 by 18dp arrow.
                                end.linkTo(pageIndicator.start, margin = 30.dp)
                                top.linkTo(parent.top)
                                bottom.linkTo(backButton.bottom)
                                // fillToConstraints lets the constraints above size the box,
                                // overriding fillMaxSize.
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            }
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = "backButton",
                        modifier = Modifier
                            .height(18.dp)
                            .width(10.dp)
                            .constrainAs(backButton) {
                                // Sits 45dp from the left edge at the indicator's height, which is
                                // 45dp from the top.
                                start.linkTo(parent.start, margin = 45.dp)
                                centerVerticallyTo(pageIndicator)
                            }
                    )
                }
                val inactiveColor = Color(getColor(R.color.rating_dash))
                val activeColor = Color(getColor(R.color.blueButtonEndColor))
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.constrainAs(pageIndicator) {
                        top.linkTo(parent.top, margin = 45.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    activeColor = activeColor,
                    inactiveColor = inactiveColor,
                    indicatorWidth = 8.dp,
                    indicatorHeight = 8.dp,
                    spacing = 6.5.dp
                )
            }

            // Holds the pager; when showQuestions becomes false it slides the pager 1500 px to the
            // left over 500 ms.
            AnimatedVisibility(
                visible = showQuestions,
                modifier = Modifier.constrainAs(questions) {
                    top.linkTo(pageIndicator.bottom)
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                    height = Dimension.fillToConstraints
                },
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = slideOutHorizontally(animationSpec = tween(durationMillis = 500)) { -1500 }
            ) {
                val stressImpacts = getString(R.string.stress_impacts)
                val sleepMood = getString(R.string.sleep_mood)
                val health = getString(R.string.health)
                val highlightStyle = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.asap_bold_italic_font))
                )
                // With the three strings this yields stressImpacts, a space, bold-italic
                // sleepMood, "and ", bold-italic health and a full stop; no space is inserted
                // after sleepMood.
                val firstQuestionTitle = buildAnnotatedString {
                    append(stressImpacts)
                    append(" ")
                    withStyle(highlightStyle) {
                        append(sleepMood)
                    }
                    append("and ")
                    withStyle(highlightStyle) {
                        append(health)
                    }
                    append(".")
                }
                // Swiping is disabled on the question pages
                val currentPage = pagerState.currentPage
                // Pages 1, 3 and 4 are the question pages and can only be left through their
                // nextPage callback or a back press; pages 0, 2 and 5 can be swiped or tapped.
                val userScrollEnabled = currentPage != 1 && currentPage != 3 && currentPage != 4

                HorizontalPager(
                    count = 6,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // A tap anywhere on the pager advances only from the welcome, info and
                            // closing pages; on question pages it is ignored so answers are picked
                            // through the page itself.
                            when (pagerState.currentPage) {
                                0 -> nextPage()
                                2 -> nextPage()
                                // nextPage here sets quizStep to 6, and the flags swap the pager
                                // for the transition screen, which starts the timer in the
                                // LaunchedEffect below.
                                5 -> {
                                    nextPage()
                                    showQuestions = false
                                    showNavBar = true
                                }
                            }
                        }
                        .constrainAs(pager) {
                            top.linkTo(pageIndicator.bottom)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                        },
                    state = pagerState,
                    userScrollEnabled = userScrollEnabled
                ) { page ->
                    when (page) {
                        0 -> QuizWelcomePage(firstName, this@OnboardingQuizActivity)
                        // Question pages get nextPage as a callback because swiping is disabled on
                        // them.
                        1 -> QuizQuestionPage(
                            viewModel,
                            { nextPage() },
                            firstQuestionTitle,
                            2,
                            this@OnboardingQuizActivity
                        )
                        2 -> QuizInfoPage(this@OnboardingQuizActivity)
                        3 -> QuizQuestionPage(
                            viewModel,
                            { nextPage() },
                            AnnotatedString(getString(R.string.when_you_feel_stressed)),
                            4,
                            this@OnboardingQuizActivity
                        )
                        4 -> QuizQuestionPage(
                            viewModel,
                            { nextPage() },
                            AnnotatedString(getString(R.string.experience_with_tapping)),
                            5,
                            this@OnboardingQuizActivity
                        )
                        5 -> QuizClosingPage(this@OnboardingQuizActivity)
                        else -> {}
                    }
                }
            }

            // Transition screen, entering from 500 px to the right over 500 ms and leaving 1500 px
            // to the left.
            AnimatedVisibility(
                visible = showNavBar,
                enter = slideInHorizontally(animationSpec = tween(durationMillis = 500)) { 500 },
                exit = slideOutHorizontally(animationSpec = tween(durationMillis = 500)) { -1500 }
            ) {
                QuizTransitionScreen(this@OnboardingQuizActivity)
            }

            // End screen, animated the same way; nothing in this file hides it again once
            // showFooter is true.
            AnimatedVisibility(
                visible = showFooter,
                enter = slideInHorizontally(animationSpec = tween(durationMillis = 500)) { 500 },
                exit = slideOutHorizontally(animationSpec = tween(durationMillis = 500)) { -1500 }
            ) {
                QuizEndScreen(this@OnboardingQuizActivity)
            }

            // Switches from the transition screen to the end screen after a delay
            LaunchedEffect(showNavBar) {
                if (showNavBar) {
                    // The effect is keyed on showNavBar, so it restarts whenever the flag changes
                    // and is cancelled if MainLayout leaves composition before the 5100 ms elapse.
                    // Setting showNavBar to false below restarts it with false, which does
                    // nothing.
                    delay(5100L)
                    showNavBar = false
                    showFooter = true
                }
            }
        }
    }
}
