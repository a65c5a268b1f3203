/*
 * Builds the pre-registration landing UI in Compose: a full-screen background, a brand headline, a
 * five-page pager of review cards with arrow buttons and a page counter, then a get-started button
 * and a login prompt. LandingScreen owns the pager state and two remembered ints. A snapshotFlow
 * collector reports each change of the current page to onPageChanged as a (previous, current) pair
 * and keeps both ints in step. Arrow taps launch animated scrolls in a remembered coroutine scope,
 * and their enabled flags stop them at the first and last page. The composables only forward taps
 * to lambdas that the caller supplies.
 */
package com.briroria.tappingsolution.screens.onboarding.landingcomposables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.PrimaryButton
import com.briroria.tappingsolution.utils.SpannedTextBuilder
import kotlinx.coroutines.launch
import theme.AccentColor
import theme.BottomShadeBrush
import theme.ButtonBrush
import theme.PrimaryFontFamily
import theme.PromptTextStyle
import theme.SecondaryFontFamily

/**
 * Call-to-action button for pre-registration users.
 *
 * @param modifier Optional [Modifier].
 * @param onClick Triggered on button click.
 */
@Composable
fun GetStartedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The label comes from string resources, so it follows the device locale.
    val label = stringResource(R.string.get_started)
    // Padding and full width are chained after the caller's modifier, so the caller's settings
    // apply outside the 36dp top gap; wrapping onClick in a lambda calls whatever onClick this
    // recomposition received.
    PrimaryButton(
        modifier = modifier.padding(top = 36.dp).fillMaxWidth(),
        brush = ButtonBrush,
        text = label,
        onClick = { onClick() },
    )
}

/**
 * Main landing screen Composable.
 *
 * Layout includes:
 * - Background image with a shaded bottom area
 * - Brand headline
 * - Swipeable pager showing sample reviews, with previous/next controls and a page counter
 * - Get started button and login prompt
 *
 * @param modifier Optional [Modifier] for screen-level styling.
 * @param onPreRegistrationScreenViewed Triggered once when screen is viewed.
 * @param onPageChanged Called when the page shown by the [HorizontalPager] changes.
 * @param onGetStartedClick Handles "Get Started" button click.
 * @param onLoginClick Handles "Log In" link click.
 */
@Composable
fun LandingScreen(
    modifier: Modifier = Modifier,
    onPreRegistrationScreenViewed: () -> Unit,
    onPageChanged: (Int, Int) -> Unit = { _, _ -> },
    onGetStartedClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
) {
    // The scope is tied to this composition, so a scroll that is still animating is cancelled when
    // LandingScreen leaves it.
    val coroutineScope = rememberCoroutineScope()
    // The page count is fixed at 5 and must match the size of reviewCards, because each page
    // indexes reviewCards[page]; a larger count would throw IndexOutOfBoundsException.
    val pagerState =
        rememberPagerState(
            pageCount = { 5 },
        )
    // Holds the page an arrow tap asked for; the collector below resets it to whichever page
    // becomes current.
    val targetPage = remember { mutableIntStateOf(0) }
    // Holds the last page reported, starting at 0, so the first report is (0, 0).
    val previousPage = remember { mutableIntStateOf(0) }

    // Report that the screen was viewed once
    LaunchedEffect(Unit) {
        // The Unit key never changes, so recomposition does not repeat this; it runs again only
        // when LandingScreen enters composition anew, such as after the activity is recreated.
        onPreRegistrationScreenViewed()
    }

    // Notify page changes
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current page at once and then only when it changes. For example,
        // on page 1 a right-arrow tap moves currentPage to 2, so onPageChanged(1, 2) runs and
        // previousPage becomes 2.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageChanged(previousPage.intValue, page)
            previousPage.intValue = page
            targetPage.intValue = page
        }
    }

    // Rebuilt from resources on each recomposition; the list order is the page order the pager
    // shows.
    val reviewCards =
        listOf(
            ReviewCardInfo(
                title = stringResource(R.string.pre_reg_title_1),
                review = stringResource(R.string.pre_reg_review_1),
                authorText = stringResource(R.string.pre_reg_author_1),
            ),
            ReviewCardInfo(
                title = stringResource(R.string.pre_reg_title_2),
                review = stringResource(R.string.pre_reg_review_2),
                authorText = stringResource(R.string.pre_reg_author_2),
            ),
            ReviewCardInfo(
                title = stringResource(R.string.pre_reg_title_3),
                review = stringResource(R.string.pre_reg_review_3),
                authorText = stringResource(R.string.pre_reg_author_3),
            ),
            ReviewCardInfo(
                title = stringResource(R.string.pre_reg_title_4),
                review = stringResource(R.string.pre_reg_review_4),
                authorText = stringResource(R.string.pre_reg_author_4),
            ),
            ReviewCardInfo(
                title = stringResource(R.string.pre_reg_title_5),
                review = stringResource(R.string.pre_reg_review_5),
                authorText = stringResource(R.string.pre_reg_author_5),
            ),
        )

    // Box stacks its children in order, so the background image is drawn first, then the shade,
    // then the content column.
    Box(
        modifier =
            modifier
                .fillMaxSize(),
    ) {
        // FillBounds stretches the image to the screen and ignores its aspect ratio; the null
        // description keeps it out of accessibility services.
        Image(
            painter = painterResource(R.drawable.bg_credentials),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        // Shaded area behind the bottom of the screen
        Box(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxSize(0.25f)
                    .background(brush = BottomShadeBrush),
        )

        // Main landing layout using Column for vertical placement
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = 32.dp)
                    .statusBarsPadding()
                    .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // BrandTitle emits its three lines straight into this Column, so they stack vertically
            // and are centred horizontally.
            BrandTitle()

            // Review Pager fills the rest of the screen
            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .weight(1f),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) { page ->
                ElevatedReviewCard(reviewCards[page])
            }

            // Holds the previous arrow, the page counter and the next arrow, centred in one line
            // below the pager.
            Row(
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The target is read from currentPage at tap time, so on page 3 a tap scrolls to
                // 2. The button is disabled on page 0, so the target never goes below 0.
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            targetPage.intValue = pagerState.currentPage - 1
                            pagerState.animateScrollToPage(targetPage.intValue)
                        }
                    },
                    enabled = pagerState.currentPage > 0,
                    colors =
                        IconButtonDefaults.iconButtonColors(
                            contentColor = AccentColor,
                            disabledContentColor = AccentColor.copy(alpha = 0.25f),
                        ),
                ) {
                    // A null description means screen readers get no label for this arrow.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = null,
                    )
                }

                // The counter is one-based: page index 2 of 5 passes "3" and "5" as the format
                // arguments.
                Text(
                    text =
                        stringResource(
                            R.string.current_page_of,
                            (pagerState.currentPage + 1).toString(),
                            pagerState.pageCount.toString(),
                        ),
                    modifier = Modifier.padding(8.dp),
                    style =
                        TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(600),
                            fontStyle = FontStyle.Italic,
                            fontFamily = SecondaryFontFamily,
                            lineHeight = 34.sp,
                        ),
                )

                // Disabled on the last page, since for page 4 the check 4 < 5 - 1 is false, so the
                // target never passes index 4.
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // Written before the scroll so the animation and the stored target
                            // agree until the collector updates it.
                            targetPage.intValue = pagerState.currentPage + 1
                            pagerState.animateScrollToPage(targetPage.intValue)
                        }
                    },
                    enabled = pagerState.currentPage < pagerState.pageCount - 1,
                    colors =
                        IconButtonDefaults.iconButtonColors(
                            contentColor = AccentColor,
                            disabledContentColor = AccentColor.copy(alpha = 0.25f),
                        ),
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                }
            }

            // The 16dp side padding is applied before the button adds its own top padding and full
            // width.
            GetStartedButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onGetStartedClick,
            )

            // The tap goes to the login callback from the caller, which by default does nothing.
            AlreadyHasAccountPrompt(loginButtonClicked = { onLoginClick() })

            // Leaves a fixed 52dp gap under the prompt, added on top of the navigation bar
            // padding.
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(52.dp),
            )
        }
    }
}

/**
 * Shows a three-line headline. The second and third lines use negative offsets of 16dp and 24dp to
 * pull them closer to the line above. An offset moves only where the text is drawn, so the Column
 * still reserves each line's space as if it had not moved.
 */
@Composable
fun BrandTitle() {
    Text(
        text = "Transform Your",
        modifier =
            Modifier
                .padding(top = 28.dp)
                .height(52.dp)
                .wrapContentWidth(),
        color = Color.White,
        fontSize = 36.sp,
        fontFamily = PrimaryFontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 52.sp,
    )
    // The middle line is a Row of three Texts so that each word can have its own colour; the
    // heights and line heights are fixed, so larger system font scales can clip the glyphs.
    Row(
        modifier =
            Modifier
                .offset(y = (-16).dp)
                .height(54.dp),
    ) {
        // "Mind" and "Life" use the accent colour, and the spaces around " and " are inside that
        // string.
        Text(
            text = "Mind",
            color = AccentColor,
            fontSize = 46.sp,
            fontWeight = FontWeight.Light,
            fontFamily = SecondaryFontFamily,
            lineHeight = 52.sp,
        )
        Text(
            text = " and ",
            color = Color.White,
            fontSize = 46.sp,
            fontWeight = FontWeight.Light,
            fontFamily = SecondaryFontFamily,
            lineHeight = 52.sp,
        )
        Text(
            text = "Life",
            color = AccentColor,
            fontSize = 46.sp,
            fontWeight = FontWeight.Light,
            fontFamily = SecondaryFontFamily,
            lineHeight = 52.sp,
        )
    }
    // Shifted 24dp up, more than the middle row, so the gap left under the middle row's offset
    // closes.
    Text(
        text = "with Tapping",
        modifier = Modifier.offset(y = (-24).dp),
        color = Color.White,
        fontSize = 36.sp,
        fontFamily = PrimaryFontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 46.sp,
    )
}

/**
 * Clickable prompt inviting users to log in.
 *
 * @param loginButtonClicked On click callback to navigate to login flow.
 */
@Composable
fun AlreadyHasAccountPrompt(loginButtonClicked: () -> Unit = {}) {
    // The padding is applied before clickable, so the outer 16dp is not tappable, while the Text's
    // own 16dp padding is inside the tap area.
    Box(
        modifier =
            Modifier
                .padding(vertical = 16.dp)
                .clickable { loginButtonClicked() },
    ) {
        // The Text shows whatever SpannedTextBuilder builds from the resource; the tap is handled
        // by the whole Box, not by a span within the text.
        val text = SpannedTextBuilder.fromResource(R.string.already_has_an_account_sign_in)
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            style = PromptTextStyle,
        )
    }
}
