/*
 * Shows a three-image onboarding flow, with a horizontal pager over cross-fading backgrounds and a
 * header that holds a back button and a page indicator. WelcomeScreen uses the caller's PagerState
 * or creates its own. It reports each change of the current page upward and turns page requests
 * from the content into animated scrolls. OnboardingContent never scrolls the pager itself: back
 * and next requests go through its onPageChange callback, so the supplier of that callback decides
 * how the pager moves. The two notification answers on page index 1 also move the pager to index
 * 2.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import resources.Drawables

@Composable
fun WelcomeScreen(
    modifier: Modifier = Modifier,
    onPageChange: (Int) -> Unit = {},
    onAction: (Int, String) -> Unit = { _, _ -> },
    onSkipClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    pagerState: PagerState? = null,
    onFinishClick: () -> Unit = {}
) {
    // A caller-supplied state wins; otherwise a remembered state with a page count of 3 is
    // created.
    val localPagerState = pagerState ?: rememberPagerState { 3 }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so collection starts once per composition. snapshotFlow emits the current
    // page first, then each new value of currentPage.
    LaunchedEffect(Unit) {
        snapshotFlow { localPagerState.currentPage }.collect {
            onPageChange(it)
        }
    }

    OnboardingContent(
        pager = localPagerState,
        modifier = modifier,
        onPageChange = { page ->
            scope.launch {
                // animateScrollToPage suspends, so each request is launched on the composition's
                // scope and is cancelled if the screen leaves composition.
                localPagerState.animateScrollToPage(page)
            }
        },
        onAction = { page, extraString ->
            onAction(page, extraString)

            // After onboarding page 2
            if (page == 1 && (extraString == "turnOnNotifications" || extraString == "ask_later")) {
                // The caller's onAction has already run by this point. Only page index 1 with
                // either notification answer scrolls on: onAction(1, "ask_later") animates to
                // index 2, while onAction(0, "ask_later") does not move the pager.
                scope.launch {
                    localPagerState.animateScrollToPage(2)
                }
            }
        },
        onSkip = onSkipClick,
        onNext = onNextClick,
        onFinish = onFinishClick // Pass the onFinishClick callback
    )
}

/**
 * Stacks every image full size in one Box. The image whose index equals currentPage fades to alpha
 * 1 over 500 ms and the rest fade to 0, so changing page cross-fades. If currentPage has no
 * matching index, all images fade out.
 */
@Composable
private fun BackgroundImages(
    images: List<Int>,
    currentPage: Int
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Each index keeps its own animation state across recompositions only while the list keeps
        // the same size and order.
        images.forEachIndexed { index, image ->
            val alpha by animateFloatAsState(
                targetValue = if (index == currentPage) 1f else 0f,
                animationSpec = tween(500),
                label = "backgroundAlpha"
            )

            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(alpha),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Page navigation is routed out through onPageChange. On a page's next, pages before the last
 * request page + 1 and the last page calls onFinish. "somethingSpecific" is followed by onNext and
 * "justExploring" by onSkip.
 */
@Composable
fun OnboardingContent(
    pager: PagerState,
    modifier: Modifier = Modifier,
    onPageChange: (Int) -> Unit,
    onAction: (Int, String) -> Unit = { _, _ -> },
    onSkip: () -> Unit = {},
    onNext: () -> Unit = {},
    onFinish: () -> Unit = {}
) {
    // Images are matched to pages by index, so this order must follow the pager's pages.
    val images = listOf(Drawables.onboardingBackground1, Drawables.onboardingBackground2, Drawables.onboardingBackground3)

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first inside the Box so the column below is painted on top of it.
        BackgroundImages(images, pager.currentPage)

        // The caller's modifier is applied to the foreground column, not to the outer Box, so any
        // padding it adds leaves the backgrounds full-screen.
        Column(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header with back button and page indicators
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button appears only after page 0, so currentPage - 1 never goes below 0. On
                // the first page a same-size spacer keeps the indicator from shifting.
                if (pager.currentPage > 0) {
                    IconButton(
                        onClick = { onPageChange(pager.currentPage - 1) },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.size(32.dp))
                }

                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    HorizontalPagerIndicator(
                        pageCount = pager.pageCount,
                        currentPage = pager.currentPage
                    )
                }

                // Mirrors the leading 32 dp slot so the weighted indicator box stays centred in
                // the row.
                Spacer(modifier = Modifier.size(32.dp))
            }

            // Main pager content
            HorizontalPager(
                state = pager,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                pageContent = { page ->
                    OnboardingPageContent(
                        page = page,
                        onNext = {
                            if (page < pager.pageCount - 1) onPageChange(page + 1) else onFinish()
                        },
                        onTurnOnNotifications = {
                            onAction(page, "turnOnNotifications")
                        },
                        onAskLater = {
                            onAction(page, "ask_later")
                        },
                        onSomethingSpecific = {
                            onAction(page, "somethingSpecific")
                            onNext()
                        },
                        onJustExploring = {
                            onAction(page, "justExploring")
                            onSkip()
                        }
                    )
                }
            )

            // Leaves a fixed gap between the pager and the navigation-bar padding.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
