/*
 * Renders a full-screen free-trial paywall whose body depends on the status of the subscription
 * list passed in, with a cropped background image behind every state and a close icon drawn over
 * every state. Three remembered flags and the selected plan are owned by the top-level screen and
 * handed down as MutableState, so child composables both read and write them. When the list
 * arrives with SUCCESS status, an effect selects the first plan and sets all three flags at once.
 * The content then fades in, the placeholder boxes give way to the screenshot fan-out and the
 * rating badge, and the plan picker and trial button share the selected plan.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.constants.VideoOnboardingEnumType
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.LibraryStateLayout
import com.briroria.tappingsolution.screens.composables.StarReviewsBadgeCompactAnimated
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.StartFreeTrialButton
import com.briroria.tappingsolution.utils.formatCount

import errors.ErrorContent

import paywall.SectionDivider
import paywall.SubscriptionOptions
import paywall.UpgradeBottomSection

import state.Resource

import resources.AppDrawables
import resources.AppStrings

import theme.appFontFamily

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.collections.firstOrNull

/**
 * Variant of the onboarding free trial upgrade screen.
 * Shows the subscription plans and the call to start the free trial.
 */
@Composable
fun OnboardingFreeTrialUpgradeScreenVariant(
    subscriptions: Resource<List<SubscriptionData>>,
    username: String,
    userCount: Int,
    ratingStars: Int,
    videoOnboardingEnumType: VideoOnboardingEnumType,
    onClose: () -> Unit,
    onStartTrial: (SubscriptionData) -> Unit,
    restorePurchase: (String) -> Unit,
    showTermsAndConditions: () -> Unit
) {
    // Remember selected subscription
    val selectedSubscription = remember {
        // Seeded from whatever data is present on first composition, so it starts as null while
        // loading or when the list is empty; the effect below overwrites it each time a new
        // Resource instance arrives.
        mutableStateOf(
            subscriptions.data?.firstOrNull()
        )
    }

    // Controls the screenshot block; the shown code only ever sets it to true, so once the
    // screenshots appear they stay.
    val isAnimating = remember { mutableStateOf(false) }
    // Controls the rating badge and, while false, keeps a placeholder box of the same slot in the
    // column.
    val showReviews = remember { mutableStateOf(false) }
    // Gates the outer fade-in of the whole success body, separate from the per-section flags.
    val showSuccessContent = remember { mutableStateOf(false) }

    // Update selected subscription when subscriptions data changes
    LaunchedEffect(subscriptions) {
        // Resets the choice to the first plan on every new Resource, so a user selection is
        // discarded when the list reloads; an empty or missing list yields null.
        selectedSubscription.value = subscriptions.data?.firstOrNull()
        // Reveal the content once the plans have loaded
        if (subscriptions.status == Status.SUCCESS) {
            // All three flags flip in the same effect run, so the outer fade and both inner fades
            // start together rather than in sequence.
            showSuccessContent.value = true
            isAnimating.value = true
            showReviews.value = true
        }
    }

    // Main container with background
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Background image
        Image(
            painter = painterResource(AppDrawables.upgrade_background),
            contentDescription = null,
            modifier = Modifier
                .zIndex(0f)
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Handle different subscription states
        when (subscriptions.status) {
            // While loading, only the background, this layout and the close icon are drawn.
            Status.LOADING -> {
                LibraryStateLayout(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColorFilter = Color.White
                )
            }
            // The error screen appears only when no plan is selected; if the failed Resource still
            // carries a non-empty list, the effect has already chosen a plan and this branch draws
            // nothing over the background.
            Status.ERROR -> {
                if (selectedSubscription.value == null) {
                    // The OK button reuses onClose, so dismissing the error leaves the screen the
                    // same way the close icon does.
                    ErrorContent(
                        title = stringResource(AppStrings.something_went_wrong),
                        body = subscriptions.message ?: stringResource(AppStrings.something_went_wrong),
                        buttonText = stringResource(AppStrings.ok),
                        onButtonClick = onClose
                    )
                }
            }
            // The body is composed as soon as the status is SUCCESS but stays invisible until the
            // effect sets showSuccessContent, which happens after the first frame.
            Status.SUCCESS -> {
                // Main content
                AnimatedVisibility(
                    visible = showSuccessContent.value,
                    enter = fadeIn(
                        animationSpec = tween(
                            durationMillis = 500,
                            easing = LinearEasing
                        )
                    )
                ) {
                    // Called inside AnimatedVisibility so the content runs with that scope as its
                    // receiver.
                    composeVariantContent(
                        videoOnboardingType = videoOnboardingEnumType,
                        username = username,
                        userCount = userCount,
                        subscriptions = subscriptions,
                        onStartTrial = onStartTrial,
                        restorePurchase = restorePurchase,
                        showTermsAndConditions = showTermsAndConditions,
                        isAnimating = isAnimating,
                        showReviews = showReviews,
                        ratingStars = ratingStars,
                        selectedSubscription = selectedSubscription
                    )
                }
            }
            // IDLE draws nothing over the background.
            Status.IDLE -> {
                // Nothing to render; keep background only
            }

        }

        // Close button
        Icon(
            painter = painterResource(AppDrawables.ic_close),
            contentDescription = stringResource(AppStrings.close),
            modifier = Modifier
                .safeDrawingPadding()
                .padding(end = 16.dp)
                .size(44.dp)
                .clip(CircleShape)
                .clickable(onClick = onClose)
                .padding(6.dp)
                .align(Alignment.TopEnd),
            tint = Color.White
        )
    }
}

/**
 * Lays out the scrolling success body: title, screenshots, rating badge, user count, plan picker,
 * divider, trial button and the terms and restore footer. It writes the selected plan back through
 * the shared MutableState when the picker changes, and the trial button reads that same state. For
 * each animated section, a fixed-size empty box holds the section's slot while its flag is false,
 * so later items do not jump when the section fades in.
 */
@Composable
private fun AnimatedVisibilityScope.composeVariantContent(
    videoOnboardingType: VideoOnboardingEnumType,
    username: String,
    userCount: Int,
    subscriptions: Resource<List<SubscriptionData>>,
    onStartTrial: (SubscriptionData) -> Unit,
    restorePurchase: (String) -> Unit,
    showTermsAndConditions: () -> Unit,
    isAnimating: MutableState<Boolean>,
    showReviews: MutableState<Boolean>,
    ratingStars: Int,
    selectedSubscription: MutableState<SubscriptionData?>
) {
    // The scroll state is remembered here, so scroll position lasts only as long as this content
    // stays composed.
    Column(
        modifier = Modifier
            .safeDrawingPadding()
            .padding(start = 20.dp, end = 20.dp, top = 6.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Title; the default flow greets the user by name
        val titleText = if (videoOnboardingType != VideoOnboardingEnumType.USER_FLOW_DEFAULT) {
            // Any flow other than USER_FLOW_DEFAULT gets the generic title without the user name.
            stringResource(AppStrings.start_free_trial_title)
        } else {
            // The username is inserted into the string resource as a format argument.
            stringResource(AppStrings.start_free_trial_title_with_name, username)
        }

        // The top padding follows the same flow check as the text: 52dp for the generic title,
        // 12dp for the named one.
        Text(
            text = titleText,
            modifier = Modifier
                .padding(top = if (videoOnboardingType != VideoOnboardingEnumType.USER_FLOW_DEFAULT) 52.dp else 12.dp)
                .align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 40.sp
            )
        )

        // Screenshots with animation; the empty box holds their space until they appear
        if (!isAnimating.value) {
            // Height 211dp with 16dp top padding matches the screenshot Box in composeScreenshots,
            // so the column keeps the same layout before and after the fade.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(211.dp)
                .padding(top = 16.dp))
        }

        // Fades in over 500ms, while composeScreenshots runs its own per-image animations inside.
        AnimatedVisibility(
            visible = isAnimating.value,
            enter = fadeIn(animationSpec = tween(500))
        ) {
            // Receives the same flag so its effect can start the fan-out animation when the flag
            // turns true.
            composeScreenshots(isAnimating)
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Holds the space of the rating section until it appears
        if (!showReviews.value) {
            // Reserves at least 76dp, padding included, plus the 16dp spacer below, for the rating
            // badge while it is hidden.
            Box(modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 76.dp)
                .padding(vertical = 8.dp))
            // This spacer exists only with the placeholder and adds to the one after the badge, so
            // the hidden state spans 76 + 16 + 16 dp before the user count.
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Rating section
        AnimatedVisibility(
            visible = showReviews.value,
            enter = fadeIn(animationSpec = tween(500))
        ) {
            // The badge is given no extra delay because it is already gated by showReviews.
            composeBadge(ratingStars)
        }

        // Always present, whether the badge or its placeholder is showing.
        Spacer(modifier = Modifier.height(16.dp))

        // User count text
        Text(
            text = stringResource(AppStrings.join_users_count, formatCount(userCount)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        // Separates the user count from the plan list.
        Spacer(modifier = Modifier.height(16.dp))

        // Subscription options
        SubscriptionOptions(
            subscriptions = subscriptions,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            selectedSubscription = selectedSubscription.value,
            onSubscriptionSelected = { subscription -> selectedSubscription.value = subscription }
        )

        // Section divider
        SectionDivider(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),

        )

        // Start trial button
        StartFreeTrialButton(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .fillMaxWidth()
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(10.dp)),
            verticalPaddingLength = 10.dp,
            onStartTrialClicked = {
                selectedSubscription.value?.let { onStartTrial(it) }
            }
        )

        // Intended to push the footer down inside the Column.
        Spacer(modifier = Modifier.weight(1f))

        // Term and restore section
        UpgradeBottomSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp)
                .padding(horizontal = 12.dp)
                .align(Alignment.CenterHorizontally)
                .navigationBarsPadding(),
            currentScreen = CurrentScreenEnum.ONBOARDING_FREE_TRIAL_SCREEN.screenName,
            showSubscribeButton = false,
            videoOnboardingType = videoOnboardingType,
            onRestoreClicked = { restorePurchase(it) },
            onTermsClicked = { showTermsAndConditions() }
        )
        // Extra room at the end of the scroll after the navigation-bar-padded footer.
        Spacer(modifier = Modifier.height(40.dp))

    }
}

/**
 * Animates three phone screenshots stacked in one centered Box. The center image fades to full
 * opacity, and after 300ms the two side images swing out to the left and right while tilting and
 * fading in. Every animation value starts at 0, so before the flag turns true the side images sit
 * unrotated at the center with zero alpha and nothing is visible.
 */
@Composable
private fun composeScreenshots(
    isAnimating: MutableState<Boolean>
) {
    // Animation state for each screenshot
    val centerScreenshotAlpha = remember { Animatable(0f) }
    // Rotation is in degrees for rotationZ; the targets are -10 and +10.
    val leftScreenshotRotation = remember { Animatable(0f) }
    val rightScreenshotRotation = remember { Animatable(0f) }
    // translationX in graphicsLayer is in pixels, so the ±150 targets move by a fixed pixel
    // distance no matter the screen density.
    val leftScreenshotTranslationX = remember { Animatable(0f) }
    val rightScreenshotTranslationX = remember { Animatable(0f) }
    val leftScreenshotAlpha = remember { Animatable(0f) }
    val rightScreenshotAlpha = remember { Animatable(0f) }

    // Read here so the widths follow the current screen width in dp.
    val configuration = LocalConfiguration.current
    // Half of the screen width minus 64dp; on a 360dp-wide screen that is (360 - 64) / 2 = 148dp
    // per side image.
    val screenshotWidth = (configuration.screenWidthDp.dp - 64.dp) / 2
    // 20% wider than the side images: 148dp becomes 177.6dp on the same 360dp screen.
    val centerScreenshotWidth = (screenshotWidth.value * 1.2f).dp
    // Trigger animations when isAnimating becomes true
    LaunchedEffect(isAnimating.value) {
        // The effect is keyed on the flag, so it runs again on each change; this early return
        // skips the run when the flag is false.
        if (!isAnimating.value) return@LaunchedEffect
        // Runs in a child coroutine so the 300ms delay below starts at the same moment as the
        // center fade rather than after it.
        launch {
            centerScreenshotAlpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(500)
            )
        }

        // The side images start 300ms into the 500ms center fade, so the two phases overlap.
        delay(300)
        launch {
            // All six side animations share a spring with damping 0.4, which is below 1, so each
            // value overshoots its target and settles back, giving a bounce.
            leftScreenshotRotation.animateTo(
                targetValue = -10f,
                animationSpec = spring(
                    dampingRatio = 0.4f,
                    stiffness = 200f
                )
            )
        }
        launch {
            rightScreenshotRotation.animateTo(
                targetValue = 10f,
                animationSpec = spring(
                    dampingRatio = 0.4f,
                    stiffness = 200f
                )
            )
        }
        launch {
            leftScreenshotTranslationX.animateTo(
                targetValue = -150f,
                animationSpec = spring(
                    dampingRatio = 0.4f,
                    stiffness = 200f
                )
            )
        }
        launch {
            rightScreenshotTranslationX.animateTo(
                targetValue = 150f,
                animationSpec = spring(
                    dampingRatio = 0.4f,
                    stiffness = 200f
                )
            )
        }
        // The side images settle at 0.9 alpha, slightly see-through, while the center reaches full
        // opacity.
        launch {
            leftScreenshotAlpha.animateTo(
                targetValue = 0.9f,
                animationSpec = spring(
                    dampingRatio = 0.4f,
                    stiffness = 200f
                )
            )
        }
        launch {
            rightScreenshotAlpha.animateTo(
                targetValue = 0.9f,
                animationSpec = spring(
                    dampingRatio = 0.4f,
                    stiffness = 200f
                )
            )
        }
    }

    // The height and padding match the placeholder in composeVariantContent, so swapping one for
    // the other does not shift the column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(211.dp)
            .padding(top = 16.dp)
            .padding(horizontal = 12.dp),
    ) {
        // All three images are centered in the same Box and moved only by graphicsLayer, so the
        // layout size stays fixed while they animate.
        Image(
            painter = painterResource(AppDrawables.screenshot_left),
            contentDescription = "Screenshot 1",
            modifier = Modifier
                .align(Alignment.Center)
                .width(screenshotWidth)
                .fillMaxHeight()
                .graphicsLayer {
                    // Reading the Animatable values inside the graphicsLayer block updates the
                    // layer on each frame without recomposing the Image.
                    translationX = leftScreenshotTranslationX.value
                    rotationZ = leftScreenshotRotation.value
                    alpha = leftScreenshotAlpha.value
                    // Fixed 0.9 scale keeps the side images smaller than the center one on top of
                    // the width difference.
                    scaleX = 0.9f
                    scaleY = 0.9f
                },
            contentScale = ContentScale.Fit
        )

        Image(
            painter = painterResource(AppDrawables.screenshot_right),
            contentDescription = "Screenshot 3",
            modifier = Modifier
                .align(Alignment.Center)
                .width(screenshotWidth)
                .fillMaxHeight()
                .graphicsLayer {
                    // Mirrors the left image, with a positive offset and a clockwise tilt.
                    translationX = rightScreenshotTranslationX.value
                    rotationZ = rightScreenshotRotation.value
                    alpha = rightScreenshotAlpha.value
                    scaleX = 0.9f
                    scaleY = 0.9f
                },
            contentScale = ContentScale.Fit
        )

        // Declared last in the Box, so it draws over both side images where they overlap.
        Image(
            painter = painterResource(AppDrawables.screenshot_center),
            contentDescription = "Screenshot 2",
            modifier = Modifier
                .align(Alignment.Center)
                .width(centerScreenshotWidth)
                .fillMaxHeight()
                .graphicsLayer {
                    // Only alpha animates for the center image; it has no rotation or offset.
                    alpha = centerScreenshotAlpha.value
                },
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Wraps the animated star badge with padding, full width and horizontal centering; the ColumnScope
 * receiver is what makes align(CenterHorizontally) available.
 */
@Composable
private fun ColumnScope.composeBadge(
    ratingStars: Int
) {
    // animationDelayMillis is 0 because the badge is already shown only after showReviews turns
    // true.
    StarReviewsBadgeCompactAnimated(
        ratingStars = ratingStars,
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        animationDelayMillis = 0
    )
}
