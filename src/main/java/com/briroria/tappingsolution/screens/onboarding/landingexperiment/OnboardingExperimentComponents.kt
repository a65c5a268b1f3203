/*
 * Runs a five-page onboarding flow in a horizontal pager. Each page advances by animating to a
 * fixed next page, and back steps one page. A shared OnboardingViewModel stores the ratings picked
 * on pages 1 and 3 and supplies the video URL for page 2. An analytics callback fires only the
 * first time each page becomes current. A dot indicator tracks the current page.
 */
package com.briroria.tappingsolution.screens.onboarding.landingexperiment

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.enums.ExitMethodEnum
import com.briroria.tappingsolution.enums.OnboardingSuccessRating
import com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps.OnboardingStep1
import com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps.OnboardingStep2
import com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps.OnboardingStep3
import com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps.OnboardingStep4
import com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps.OnboardingStep5
import kotlinx.coroutines.launch

/**
 * The default viewModel() is scoped to the current ViewModelStoreOwner. Ratings stored on pages 1
 * and 3 therefore survive recomposition and can be read back when page 4 is first shown.
 */
@Composable
fun OnboardingExperimentPager(
    initialPage: Int,
    onLogin: () -> Unit,
    onComplete: () -> Unit,
    onboardingPreRatingViewed: () -> Unit,
    onboardingPostRatingViewed: () -> Unit,
    onboardingVideoViewed: () -> Unit,
    onboardingVideoScreenDismissed: (ExitMethodEnum, String) -> Unit,
    onboardingSuccessViewed: (OnboardingSuccessRating) -> Unit,
    preRegistrationScreenViewed: () -> Unit,
    viewModel: OnboardingViewModel = viewModel(),
) {
    val pagerState =
        rememberPagerState(initialPage = initialPage) {
            // The page count is a fixed 5. It must match the 0..4 branches below and the pageCount
            // given to PagerIndicator, or pages render blank or dots misalign.
            5
        }

    // This scope is tied to the composition. Scroll animations launched from click callbacks are
    // cancelled if the pager leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Track analytics viewing for each page. We only want to log once for each page.
    val pageViewTracker = remember { mutableSetOf<Int>() }

    // Back is intercepted only past the first page; on page 0 it falls through to the next back
    // handler. For example, back on page 3 animates to page 2.
    BackHandler(enabled = pagerState.currentPage > 0) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page as well as every later change, so initialPage is
        // logged too. add returns false for a page already seen. Returning from page 3 to page 2
        // therefore does not report the video as viewed again.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (pageViewTracker.add(page)) {
                when (page) {
                    0 -> preRegistrationScreenViewed()
                    1 -> onboardingPreRatingViewed()
                    2 -> onboardingVideoViewed()
                    3 -> onboardingPostRatingViewed()
                    // The rating is read when page 4 first becomes current. Page 3's onNext stores
                    // it before starting the scroll, so it is set by then.
                    4 -> onboardingSuccessViewed(viewModel.getSuccessRating())
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = 0.dp,
        ) { page ->
            when (page) {
                // The pager composes pages lazily by index, so each branch builds only the page
                // being shown or prefetched.
                0 -> {
                    OnboardingStep1(
                        onBeginTapping = {
                            coroutineScope.launch {
                                // Every forward transition uses the same 500 ms linear tween.
                                pagerState.animateScrollToPage(1, animationSpec = tween(500, easing = LinearEasing))
                            }
                        },
                        onLogin = { onLogin() },
                    )
                }

                1 -> {
                    OnboardingStep2(
                        onNext = {
                            viewModel.setInitialRating(it)
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(2, animationSpec = tween(500, easing = LinearEasing))
                            }
                        },
                    )
                }
                // Both exits report the play length and move to page 3; only the ExitMethodEnum
                // differs.
                2 -> {
                    // Handle autoAdvance vs dismiss analytics separately
                    OnboardingStep3(
                        videoUrl = viewModel.videoUrl,
                        onCloseAction = { lengthOfPlay ->
                            onboardingVideoScreenDismissed(ExitMethodEnum.DISMISS, lengthOfPlay)
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(3, animationSpec = tween(500, easing = LinearEasing))
                            }
                        },
                        onVideoEnd = { lengthOfPlay ->
                            onboardingVideoScreenDismissed(
                                ExitMethodEnum.AUTO_ADVANCE,
                                lengthOfPlay,
                            )
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(3, animationSpec = tween(500, easing = LinearEasing))
                            }
                        },
                        isVisible = pagerState.currentPage == 2,
                    )
                }
                3 -> {
                    OnboardingStep4(
                        onNext = {
                            viewModel.setCurrentRating(it)
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(4, animationSpec = tween(500, easing = LinearEasing))
                            }
                        },
                        playVideoAgain = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(2, animationSpec = tween(500, easing = LinearEasing))
                            }
                        },
                    )
                }
                4 -> {
                    // onComplete is passed through unchanged. This page has no transition of its
                    // own.
                    OnboardingStep5(onFinish = onComplete)
                }
            }
        }

        // Page indicator
        PagerIndicator(
            pageCount = 5,
            currentPage = pagerState.currentPage,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(top = 50.dp),
        )
    }
}

/**
 * Draws pageCount 8 dp circles in a centred row. The dot at currentPage is opaque white and the
 * rest are white at half alpha. An out-of-range currentPage highlights no dot.
 */
@Composable
fun PagerIndicator(
    pageCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each dot occupies 8 dp plus 4 dp of padding on each side. Five dots therefore span 5 ×
        // 16 = 80 dp, centred in the full width.
        repeat(pageCount) { index ->
            Box(
                modifier =
                    Modifier
                        .padding(horizontal = 4.dp)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            if (index == currentPage) {
                                Color.White
                            } else {
                                Color.White.copy(alpha = 0.5f)
                            },
                        ),
            )
        }
    }
}
