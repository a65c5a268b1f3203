/*
 * Draws a full-screen upgrade offer: a scrolling pitch with a trial headline, a
 * Free-versus-Premium feature table and a user review, under a fixed bottom panel with plan cards,
 * a start-trial button and a footer. The root composable holds the selected plan. PricingOptions
 * and PlanCard write it through onSelect, TitleSection reads it for the headline, and the button
 * passes it to onStartTrial. While the subscriptions Resource is not a success, shimmers stand in
 * for the headline and the plan cards. The table plays a staggered reveal: FeaturesSection flips
 * one flag after a short delay, and each TableItem and AnimatedCheckMark waits an extra amount
 * scaled by its row index before animating in.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.screens.composables.GradientButton
import com.briroria.tappingsolution.screens.composables.RatingBadge
import com.briroria.tappingsolution.screens.composables.ShimmerPlaceholder
import com.briroria.tappingsolution.utils.localizedNumber
import com.briroria.tappingsolution.utils.orZero
import com.briroria.tappingsolution.utils.styledAnnotatedString

import dialogs.ErrorDialog

import kotlinx.coroutines.delay

import paywall.PaywallFooter
import paywall.PaywallInfoText

import pricing.freeTrialDescription
import pricing.freeTrialTitle
import pricing.planTitle

import resources.R

import state.Resource
import state.isSuccess

import theme.AccentColor
import theme.AppFontFamily
import theme.GradientEndColor
import theme.LinkColor
import theme.PremiumColumnColor
import theme.PrimaryButtonGradient

/**
 * Stacks three layers in one Box: the cropped background image, the scrolling main content, and
 * the bottom pricing panel, which is raised to zIndex 1 so the content scrolls underneath it. The
 * selected plan starts as the first plan in subscriptions and is reset to the first plan whenever
 * a new subscriptions value arrives. A user's pick only replaces it until then. Start-trial taps
 * are ignored while no plan is selected.
 */
@Composable
internal fun TriggeredFreeTrialUpgradeRedesign(
    subscriptions: Resource<List<SubscriptionData>>,
    thumbsUpPercentage: Int,
    reviewRating: Int,
    totalUserReviews: Int,
    onClose: () -> Unit,
    onStartTrial: (SubscriptionData) -> Unit,
    restorePurchase: (String) -> Unit,
    showTermsAndConditions: () -> Unit,
) {
    // fillMaxSize lets the BottomCenter alignment below pin the pricing panel to the screen's
    // bottom edge, whatever the content height.
    Box(
        modifier =
            Modifier
                .fillMaxSize(),
    ) {
        // Background image
        Image(
            painter = painterResource(id = R.drawable.triggered_trial_background),
            contentDescription = null,
            modifier =
                Modifier
                    .zIndex(0f)
                    .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // State to track selected subscription
        var selectedSubscription by remember { mutableStateOf(subscriptions.data?.firstOrNull()) }
        // State for bottom section visibility
        var bottomSectionVisible by remember { mutableStateOf(false) }

        // The dialog shows when no plan is selected once the Resource has succeeded or carries a
        // message. That covers a failed Resource and an empty list, but not one still loading.
        // Its message falls back to the title string when subscriptions carries none, and
        // dismissing it calls onClose.
        if (selectedSubscription == null && (subscriptions.status.isSuccess() || subscriptions.message != null)) {
            ErrorDialog(
                stringResource(R.string.error_title),
                subscriptions.message ?: stringResource(R.string.error_title),
                stringResource(R.string.error_button),
                onClose,
            )
        }

        // Effect keys are compared with equals, so this runs on first composition and again for
        // each unequal subscriptions value. A Resource that goes from loading to success therefore
        // moves the selection to the first loaded plan. Because it also sets the flag on its first
        // run, the panel slides in right away, showing shimmers while plans load.
        LaunchedEffect(subscriptions) {
            selectedSubscription = subscriptions.data?.firstOrNull()
            bottomSectionVisible = true
        }

        // Bottom section, drawn above the scrolling content
        Box(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
                    .zIndex(1f),
        ) {
            // initialOffsetY = { it } starts the panel one full panel height below its place, so
            // it rises into view over 800 ms. The flag is only ever set to true here, so only the
            // enter transition plays.
            AnimatedVisibility(
                visible = bottomSectionVisible,
                enter = slideInVertically(animationSpec = tween(durationMillis = 800), initialOffsetY = { it }),
            ) {
                Column(
                    modifier =
                        Modifier
                            .background(
                                color = Color(0xFF003A4E),
                                shape =
                                    RoundedCornerShape(
                                        topStart = 10.dp,
                                        topEnd = 10.dp,
                                    ),
                            ).padding(horizontal = 20.dp),
                ) {
                    // Pricing Options
                    PricingOptions(
                        subscriptions = subscriptions,
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        selected = selectedSubscription,
                        onSelect = { selectedSubscription = it },
                    )
                    // The info text sits between the plan cards and the start button, with 8 dp
                    // above and 16 dp below.
                    PaywallInfoText(Modifier.padding(top = 8.dp, bottom = 16.dp))

                    // Free Trial Button
                    StartFreeTrialButton(
                        topPadding = 10.dp,
                        bottomPadding = 48.dp,
                        onClick = {
                            selectedSubscription?.let {
                                // The lambda reads the selection when tapped, not when composed,
                                // so it always sends the card that is highlighted at that moment.
                                onStartTrial(it)
                            }
                        },
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Footer with terms and privacy
                    PaywallFooter(
                        Modifier
                            .padding(bottom = 30.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .navigationBarsPadding(),
                        CurrentScreenEnum.TRIGGERED_FREE_TRIAL_SCREEN.screenName,
                        isCompact = false,
                        linkColor = LinkColor,
                        onRestorePurchase = { restorePurchase(it) },
                        onShowTermsAndConditions = { showTermsAndConditions() },
                    )
                }
            }
        }

        // Main content
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 325.dp)
                    .navigationBarsPadding(),
        ) {
            // The 325 dp bottom padding comes after verticalScroll, so it is empty space at the
            // end of the scrolled content. That lets the last rows scroll up above the overlapping
            // bottom panel. navigationBarsPadding then adds the system bar inset on top of it.
            HeaderImage(onClose)
            Spacer(modifier = Modifier.height(34.dp))

            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
            ) {
                // The selection is passed in rather than the first plan, so the headline and
                // description change as soon as another card is tapped.
                TitleSection(
                    subscriptions,
                    selectedSubscription,
                )

                Spacer(modifier = Modifier.height(24.dp))

                WhatsIncluded()
                // Called with its default premium = true, so the labels render at full size. They
                // sit right-aligned over the table's two 50 dp check columns.
                FreePremiumLabels()

                FeaturesSection(
                    thumbsUpPercentage,
                    reviewRating,
                    totalUserReviews,
                )
            }
        }
    }
}

/**
 * Draws one white check that springs in from zero scale and zero alpha after millisDelay + 300 ms.
 * TableItem passes a delay of index × 100 ms, so row 3 waits 300 ms and its check appears about
 * 600 ms after the table becomes visible.
 */
@Composable
private fun AnimatedCheckMark(
    millisDelay: Long,
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Returning early composes nothing, so the remembered flag below is discarded. When visible
    // turns true later, a fresh flag starts at false and the animation plays again from zero
    // instead of snapping to full size.
    if (!visible) return
    var inVisibleState by remember { mutableStateOf(false) }

    // A damping ratio of 0.5 is under-damped, so the scale overshoots past 1 before it settles,
    // giving a bounce. The alpha below uses the same spring so both settle together.
    val scale by animateFloatAsState(
        targetValue = if (inVisibleState) 1f else 0f,
        animationSpec =
            spring(
                dampingRatio = 0.5f,
                stiffness = 400f,
                visibilityThreshold = 0.001f,
            ),
        label = "checkmark scale",
    )

    val alpha by animateFloatAsState(
        targetValue = if (inVisibleState) 1f else 0f,
        animationSpec =
            spring(
                dampingRatio = 0.5f,
                stiffness = 400f,
                visibilityThreshold = 0.001f,
            ),
        label = "checkmark alpha",
    )

    // Keyed on Unit, so the delay runs once each time the check enters composition. A later change
    // to millisDelay does not restart it.
    LaunchedEffect(Unit) {
        delay(millisDelay + 300)
        inVisibleState = true
    }

    Icon(
        painter = painterResource(R.drawable.ic_checkmark),
        contentDescription = "Checkmark",
        modifier =
            modifier
                .size(width = 16.dp, height = 11.dp)
                .scale(scale)
                .graphicsLayer(alpha = alpha),
        tint = Color.White,
    )
}

/**
 * Shows a 220 dp header image stretched to full width, with a close button in its top-end corner
 * that calls onClose.
 */
@Composable
private fun HeaderImage(onClose: () -> Unit) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(220.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.triggered_trial_header),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )
        // Modifier order matters here. The cutout and status-bar insets push the button clear of
        // system UI, and 12 dp keeps it off the edge. size(44.dp) then sets the touch area, and
        // clip makes the ripple of the following clickable circular. The inner 6 dp padding after
        // clickable shrinks only the drawn glyph to 32 dp, leaving the tap area at 44 dp.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            modifier =
                Modifier
                    .displayCutoutPadding()
                    .statusBarsPadding()
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .size(44.dp)
                    .clip(CircleShape)
                    .clickable { onClose() }
                    .padding(6.dp)
                    .align(Alignment.TopEnd),
            tint = Color.White,
        )
    }
}

/**
 * Shows the trial headline and its description for the selected plan once the Resource has
 * succeeded, or a two-line shimmer before that.
 */
@Composable
private fun TitleSection(
    subscriptions: Resource<List<SubscriptionData>>,
    subscription: SubscriptionData?,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth(),
    ) {
        // The success check comes first, so a loading or failed Resource always shows the shimmer,
        // even if a plan is already selected.
        if (subscriptions.status.isSuccess()) {
            val context = LocalContext.current
            val freeTrialPeriod = subscription?.freeTrialPeriod
            // A successful Resource whose selected plan is null or has no freeTrialPeriod leaves
            // this column empty. The description also gets the plan's formatted price and whether
            // it is annual.
            if (freeTrialPeriod != null) {
                Text(
                    text = freeTrialTitle(freeTrialPeriod, context),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Start,
                )

                // Special Offer Text
                Text(
                    text = freeTrialDescription(freeTrialPeriod, context, subscription.formattedPrice, subscription.isAnnual),
                    modifier =
                        Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Start,
                )
            }
        } else {
            ShimmerPlaceholder(
                Modifier.fillMaxWidth(),
                lineCount = 2,
            )
        }
    }
}

/**
 * Centers the "what's included" heading above a 40 dp icon tinted white at half alpha, marking the
 * start of the table.
 */
@Composable
private fun WhatsIncluded() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.whats_included),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
        )
        Icon(
            painter = painterResource(R.drawable.whats_included_icon),
            contentDescription = null,
            modifier =
                Modifier
                    .size(40.dp)
                    .align(Alignment.CenterHorizontally),
            tint = Color.White.copy(alpha = 0.5f),
        )
    }
}

/**
 * Column headers above the comparison table; [premium] animates them in.
 */
@Composable
private fun FreePremiumLabels(premium: Boolean = true) {
    // spacedBy(8.dp, Alignment.End) packs both labels at the right edge with an 8 dp gap. Together
    // with their 50 dp minimum width, this matches TableItem's two 50 dp columns and the 8 dp
    // Spacer between them, so each label sits over its column.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both labels share one scale and one alpha, so they always animate together.
        // animateFloatAsState starts at its first target, so when premium is true on entry nothing
        // animates. The 500 ms tween only plays when premium changes afterwards.
        val animationSpec = tween<Float>(durationMillis = 500, easing = LinearOutSlowInEasing)
        val freeScale by animateFloatAsState(
            targetValue = if (premium) 1f else 0f,
            animationSpec = animationSpec,
            label = "scale",
        )
        val freeAlpha by animateFloatAsState(
            targetValue = if (premium) 1f else 0f,
            animationSpec = animationSpec,
            label = "alpha",
        )

        // FREE label
        Text(
            text = stringResource(R.string.free_label),
            modifier =
                Modifier
                    .defaultMinSize(minWidth = 50.dp)
                    .scale(freeScale)
                    .graphicsLayer(alpha = freeAlpha)
                    .padding(horizontal = 3.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
        )

        // PREMIUM label
        Text(
            text = stringResource(R.string.premium_label),
            modifier =
                Modifier
                    .defaultMinSize(minWidth = 50.dp)
                    .scale(freeScale)
                    .graphicsLayer(alpha = freeAlpha)
                    .background(
                        color = PremiumColumnColor,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                    ).padding(horizontal = 3.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Builds the ten table rows and reveals them 200 ms after entry. That one flag starts every row's
 * text scale and checkmarks, and also brings in the user reviews under the table.
 */
@Composable
private fun FeaturesSection(
    thumbsUpPercentage: Int,
    reviewRating: Int,
    totalUserReviews: Int,
) {
    // Each row reads as Feature(title, isSubtitle, isChecked). isSubtitle drives the Free column
    // check, so only the last three rows show a Free check. isChecked is true for all ten, so
    // every row shows a Premium check. isNewFeature is left at false, so no row here shows a NEW
    // badge. Only the first title is formatted, with the thumbs-up percentage run through
    // localizedNumber.
    val features =
        listOf(
            Feature(stringResource(R.string.included_feature_1, localizedNumber(thumbsUpPercentage)), false, true),
            Feature(stringResource(R.string.included_feature_2), false, true),
            Feature(stringResource(R.string.included_feature_3), false, true),
            Feature(stringResource(R.string.included_feature_4), false, true),
            Feature(stringResource(R.string.included_feature_5), false, true),
            Feature(stringResource(R.string.included_feature_6), false, true),
            Feature(stringResource(R.string.included_feature_7), false, true),
            Feature(stringResource(R.string.included_feature_8), true, true),
            Feature(stringResource(R.string.included_feature_9), true, true),
            Feature(stringResource(R.string.included_feature_10), true, true),
        )

    // Starts the checkmark animations and reveals the user reviews
    var isTableContentVisible by remember { mutableStateOf(false) }

    // The 200 ms wait lets the screen settle before the flag flips. The per-row delays in
    // TableItem and AnimatedCheckMark are counted from this moment.
    LaunchedEffect(Unit) {
        delay(200)
        isTableContentVisible = true
    }

    // animateContentSize smooths the column's growth when the reviews block expands in below the
    // rows, so content beneath it does not jump.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // Each row gets its index so TableItem can stagger its own reveal by index × 100 ms.
        features.forEachIndexed { index, feature ->
            AnimatedVisibility(
                visible = true,
                enter =
                    slideInVertically(
                        animationSpec = tween(durationMillis = 300, delayMillis = index * 100),
                        initialOffsetY = { it * 2 },
                    ) + fadeIn(),
                exit = slideOutVertically() + fadeOut(),
            ) {
                TableItem(
                    feature = feature,
                    index = index,
                    visible = isTableContentVisible,
                )
            }
        }

        // User Reviews with expand and fade transition
        AnimatedVisibility(
            visible = isTableContentVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // Keyed to the same flag as the rows, so the reviews fade and expand in at the same
            // moment the row animations begin.
            UserReviews(reviewRating, totalUserReviews)
        }
    }
}

private val tableInnerPaddingDp = 12.dp // Top padding of the feature text
private val tableSpacingDp = 12.dp // Bottom padding of the feature text
private val featureSpacingDp = 8.dp // Spacing between the feature text and its badge
private val featureFontSize = 16.sp // Font size for the feature text
/**
 * Also the fallback height of one text line before the first layout has reported a real
 * measurement.
 */
private val featureLineHeight = 20.sp

/**
 * Draws one table row: a divider, the feature text with an optional NEW badge, then a Free check
 * column and a tinted Premium column. The text's laid-out height, reported through onTextLayout,
 * sets the Premium column's height, so the tint fills the whole row even when the title wraps.
 */
@Composable
private fun TableItem(
    feature: Feature,
    index: Int,
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The row height is kept in pixels, so density converts the dp and sp constants here and
    // converts the result back to dp for the Premium column.
    val density = LocalDensity.current
    var textHeightPx by remember { mutableIntStateOf(0) }
    var textLineCount by remember { mutableIntStateOf(0) }

    // Measured text height (one line height before the first layout) plus the text's vertical padding
    val itemHeightPx =
        remember(textHeightPx, textLineCount, density) {
            // For example, at density 2 a two-line title with 20 sp line height lays out to about
            // 80 px. Adding 24 dp of padding (48 px) gives 128 px, so the Premium column is 64 dp
            // + 1 dp = 65 dp. Before the first layout, one line (40 px) + 48 px = 88 px = 44 dp,
            // plus 1 dp is 45 dp, which is raised to the 48 dp minimum.
            val verticalPaddingPx = with(density) { (tableInnerPaddingDp + tableSpacingDp).toPx() }
            (if (textHeightPx <= 0) with(density) { featureLineHeight.roundToPx() } else textHeightPx) + verticalPaddingPx
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        HorizontalDivider(color = Color.White.copy(alpha = 0.25f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Gives each row 100 ms more delay than the row above: index 4 starts 400 ms after the
            // flag flips. The same value, as a Long, delays that row's checkmarks.
            val delayMillis = index * 0.1f * 1000
            val scale by animateFloatAsState(
                targetValue = if (visible) 1f else 0f,
                animationSpec =
                    tween(
                        durationMillis = 300,
                        delayMillis = delayMillis.toInt(),
                        easing = LinearOutSlowInEasing,
                    ),
                label = "text scale",
            )

            // Feature text
            Row(
                modifier =
                    Modifier
                        .weight(1f)
                        .scale(scale),
                horizontalArrangement = Arrangement.spacedBy(featureSpacingDp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // scale is a draw-time transform, so it does not change measurement. onTextLayout
                // reports the full text height even while the row is still scaled to zero, and the
                // Premium column is sized correctly from the start. The end padding is 0 when a
                // badge follows, because the Row's spacing then provides the gap. Otherwise
                // featureSpacingDp keeps the text off the Free column. Titles longer than three
                // lines end in an ellipsis.
                Text(
                    text = styledAnnotatedString(feature.title),
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(
                                start = 0.dp,
                                top = tableInnerPaddingDp,
                                end = if (feature.isNewFeature) 0.dp else featureSpacingDp,
                                bottom = tableSpacingDp,
                            ),
                    color = Color.White,
                    fontSize = featureFontSize,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = featureLineHeight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    onTextLayout = { textLayoutResult ->
                        textHeightPx = textLayoutResult.size.height
                        textLineCount = textLayoutResult.lineCount
                    },
                )

                // Badge for new features
                if (feature.isNewFeature) {
                    // The badge's alpha reuses the text scale value, so it fades in as the text
                    // grows.
                    Box(
                        modifier = Modifier.graphicsLayer(alpha = scale),
                    ) {
                        Text(
                            text = stringResource(R.string.new_badge),
                            modifier =
                                Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(
                                        brush =
                                            Brush.horizontalGradient(
                                                colors =
                                                    listOf(
                                                        AccentColor,
                                                        GradientEndColor,
                                                    ),
                                            ),
                                    ).padding(horizontal = 4.dp),
                            fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center,
                            style =
                                TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 12.sp,
                                ),
                        )
                    }
                }
            }

            // This value is added to the 300 ms base delay in AnimatedCheckMark, so in each row
            // the checks appear after the text has started scaling in.
            val checkMarkDelay = delayMillis.toLong()

            // Free column
            Box(
                modifier =
                    Modifier
                        .width(50.dp)
                        .defaultMinSize(minHeight = 48.dp),
            ) {
                // The Free column only sets a 48 dp minimum height and is centered in the row, so
                // it carries no background that would need to match the text height.
                AnimatedCheckMark(
                    millisDelay = checkMarkDelay,
                    visible = visible && feature.isSubtitle,
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            // The 8 dp gap and the 50 dp column widths match FreePremiumLabels. The Premium column
            // below has an explicit height from the measured text, not a minimum, so its tinted
            // background lines up with the same tint on the rows above and below and with the
            // PREMIUM label, which uses the same PremiumColumnColor.
            Spacer(modifier = Modifier.width(8.dp))

            // Premium column
            Box(
                modifier =
                    Modifier
                        .width(50.dp)
                        .height((with(LocalDensity.current) { itemHeightPx.toDp() } + 1.dp).coerceAtLeast(48.dp))
                        .background(color = PremiumColumnColor.copy(alpha = 0.25f)),
            ) {
                AnimatedCheckMark(
                    millisDelay = checkMarkDelay,
                    visible = visible && feature.isChecked,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Renders the user-review social proof block below the comparison features.
 */
@Composable
private fun UserReviews(
    reviewRating: Int,
    totalUserReviews: Int,
) {
    // Lays out the rating badge with 16 dp above and below, then the bordered quote card, then a
    // closing 16 dp spacer.
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        RatingBadge(reviewRating, totalUserReviews)
        Spacer(modifier = Modifier.height(16.dp))

        Row {
            // The border and background use the same 10 dp rounded shape, so the fill stays inside
            // the outline. The padding comes last, so it insets the content rather than the
            // border.
            Box(
                modifier =
                    Modifier
                        .border(1.dp, Color(0x4AFFFFFF), RoundedCornerShape(10.dp))
                        .background(Color(0x26FFFFFF), RoundedCornerShape(10.dp))
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
            ) {
                // The 8 dp spacing plus the quote's own 8 dp top padding put 16 dp between the
                // stars and the quote.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Rating stars
                    Image(
                        painter = painterResource(id = R.drawable.review_stars),
                        contentDescription = "",
                        modifier = Modifier.height(16.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(AccentColor),
                    )

                    Text(
                        text = stringResource(R.string.user_review_text),
                        modifier =
                            Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )

                    // Reviewer text
                    Text(
                        text = stringResource(R.string.user_review_author),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        letterSpacing = 5.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Holds one table row. isSubtitle shows the check in the Free column, and isChecked shows it in
 * the Premium column. isNewFeature adds the NEW badge and removes the title's end padding.
 */
data class Feature(
    val title: String,
    val isSubtitle: Boolean,
    val isChecked: Boolean,
    val isNewFeature: Boolean = false,
)

/**
 * Lays out one card per plan once the Resource has succeeded, each weighted equally so they share
 * the row width, or a shimmer before that. A card is highlighted when it equals the current
 * selection, and tapping it reports that plan through onSelect.
 */
@Composable
private fun PricingOptions(
    subscriptions: Resource<List<SubscriptionData>>,
    modifier: Modifier = Modifier,
    selected: SubscriptionData? = null,
    onSelect: (SubscriptionData) -> Unit = {},
) {
    // orZero makes a null list count as 0. With two or more plans the cards are spaced 16 dp
    // apart. With zero or one, SpaceAround is used instead.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = if (subscriptions.data?.size.orZero() > 1) Arrangement.spacedBy(16.dp) else Arrangement.SpaceAround,
    ) {
        // A successful Resource with null data draws no cards and no shimmer, leaving the row
        // empty.
        if (subscriptions.status.isSuccess()) {
            // The wrapper ignores the argument PlanCard passes back and reports the loop's own
            // plan, which is the same object.
            subscriptions.data?.forEach {
                PlanCard(
                    data = it,
                    selected = selected != null && selected == it,
                    modifier = Modifier.weight(1f),
                    onSelect = { _ ->
                        onSelect(it)
                    },
                )
            }
        } else {
            ShimmerPlaceholder(modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Draws one selectable plan card. A selected card is filled white with dark text. An unselected
 * one is transparent with a 2 dp white border and white text. The card shows the uppercased plan
 * title, a struck-through discounted annual price when one exists, the price with a per-year or
 * per-month suffix, and the trial length. A discount badge is placed over the top edge.
 */
@Composable
private fun PlanCard(
    data: SubscriptionData,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelect: (SubscriptionData) -> Unit = {},
) {
    // The 14 dp top padding reserves the space that DiscountBadge's -14 dp offset moves into, so
    // the badge overlaps the card's top edge without covering anything above the row.
    Box(
        modifier =
            modifier
                .padding(top = 14.dp),
    ) {
        // The background comes before clickable, and the border comes after it through then, so
        // only unselected cards get the outline. A selected card relies on its white fill instead.
        Box(
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(
                        color = if (selected) Color.White else Color.Transparent,
                        shape = RoundedCornerShape(8.dp),
                    ).clickable(
                        onClick = { onSelect(data) },
                    ).then(
                        if (!selected) {
                            // The border uses the same 8 dp radius as the background, so the
                            // outline traces the card's rounded edge.
                            Modifier
                                .border(
                                    width = 2.dp,
                                    color = Color.White,
                                    shape = RoundedCornerShape(8.dp),
                                )
                        } else {
                            Modifier
                        },
                    ),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(modifier = Modifier.align(Alignment.Start)) {
                    val priceAnnotated =
                        buildAnnotatedString {
                            withStyle(
                                style =
                                    SpanStyle(
                                        color = if (selected) Color(0xFF003A4E) else Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal,
                                    ),
                            ) {
                                // The title's span style is applied again on the Text below, so it
                                // also covers any text outside these spans.
                                append(planTitle(data).uppercase())
                            }
                            // The discounted annual price is only appended, after a space and
                            // struck through, when the plan has one. Otherwise the title stands
                            // alone.
                            data.discountedAnnualPrice?.let { annualPrice ->
                                append(" ")
                                withStyle(
                                    style =
                                        SpanStyle(
                                            color = if (selected) Color(0xFF003A4E) else Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            textDecoration = TextDecoration.LineThrough,
                                        ),
                                ) {
                                    append(annualPrice)
                                }
                            }
                        }

                    Text(
                        text = priceAnnotated,
                        color = if (selected) Color(0xFF003A4E) else Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }

                Text(
                    text =
                        buildAnnotatedString {
                            withStyle(
                                style =
                                    SpanStyle(
                                        color = if (selected) Color(0xFF003A4E) else Color.White,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Normal,
                                    ),
                            ) {
                                append(data.formattedPrice)
                            }

                            // Lifetime plans show the bare price. Other plans get the per-year
                            // suffix when annual and the per-month suffix otherwise.
                            if (!data.isLifetime) {
                                withStyle(
                                    style =
                                        SpanStyle(
                                            color = if (selected) Color(0xFF003A4E) else Color.White,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.Medium,
                                        ),
                                ) {
                                    // stringResource can be called here because
                                    // buildAnnotatedString runs inline during composition.
                                    append(if (data.isAnnual) stringResource(R.string.per_year) else stringResource(R.string.per_month))
                                }
                            }
                        },
                    modifier =
                        Modifier
                            .align(Alignment.Start)
                            .padding(vertical = 4.dp),
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // The trial line is drawn only when trialPeriodInDays is non-null. The count is
                // passed twice, once to pick the plural form and once as the format argument.
                data.trialPeriodInDays?.let { trialPeriod ->
                    Text(
                        text = pluralStringResource(R.plurals.free_trial_days, trialPeriod, trialPeriod),
                        modifier = Modifier.align(Alignment.Start),
                        color = if (selected) Color(0xFF003A4E) else Color.White,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // Only a positive percentage shows the badge. toInt truncates, so 33.9 is shown as 33.
        if (data.annualDiscountPercentage > 0.0) {
            DiscountBadge(
                text = stringResource(R.string.save_percent, data.annualDiscountPercentage.toInt()),
                modifier =
                    Modifier
                        .align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Draws a single-line gradient pill. Its default -14 dp offset matches PlanCard's 14 dp top
 * padding. offset moves only the drawing, not the layout, so the badge needs no space of its own.
 */
@Composable
private fun DiscountBadge(
    text: String,
    cornerRadius: Dp = 8.dp,
    modifier: Modifier = Modifier,
    textStyle: TextStyle =
        TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily,
        ),
) {
    // The caller's modifier (TopCenter alignment in PlanCard) comes first, then the offset, so the
    // badge stays centered horizontally while rising 14 dp. The 8 dp padding after the background
    // puts the color around the text.
    Box(
        modifier =
            modifier
                .offset(y = (-14).dp)
                .background(
                    brush = Brush.horizontalGradient(listOf(AccentColor, GradientEndColor)),
                    shape = RoundedCornerShape(cornerRadius),
                ).padding(8.dp),
    ) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}

/**
 * Builds the full-width start-trial button. The only caller overrides the 4 dp and 60 dp padding
 * defaults with 10 dp and 48 dp.
 */
@Composable
private fun StartFreeTrialButton(
    modifier: Modifier = Modifier,
    topPadding: Dp = 4.dp,
    bottomPadding: Dp = 60.dp,
    onClick: () -> Unit = {},
) {
    // The arguments are positional, so their order must match GradientButton's parameters:
    // modifier, top padding, bottom padding, gradient, then label.
    GradientButton(
        modifier.fillMaxWidth(),
        topPadding,
        bottomPadding,
        PrimaryButtonGradient,
        stringResource(R.string.start_free_trial),
        onClick = { onClick() },
    )
}
