/*
 * Builds a Compose upgrade screen that offers a free trial. It stacks a cropped background, a
 * scrolling column and a bottom overlay; the column holds a header image, the trial title and a
 * free-versus-premium feature table, and the overlay holds the plan cards and a start button.
 * TriggeredFreeTrialUpgradeRedesign owns the screen state: the selected plan and the overlay's
 * visibility. The selected plan is seeded from the loaded subscription list, passed down to
 * TitleSection and PricingOptions, and written back by PlanCard taps. The start button hands the
 * selected plan to onStartTrial, and a missing plan after loading raises an error dialog. The
 * feature table animates in stages: a 200 ms gate in FeaturesSection, a 100 ms stagger per row in
 * TableItem, and a further 300 ms before each AnimatedCheckMark pops in.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Spring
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.ApiResource
import com.briroria.tappingsolution.network.utils.isSuccess
import com.briroria.tappingsolution.screens.composables.ActionButton
import com.briroria.tappingsolution.screens.composables.LoadingIndicator
import com.briroria.tappingsolution.screens.composables.ShadesRow
import com.briroria.tappingsolution.utils.orZero
import com.briroria.tappingsolution.utils.styledText
import dialogs.ErrorDialog
import kotlinx.coroutines.delay
import pricing.format
import pricing.planName
import pricing.trialDescription
import theme.AppFontFamily
import theme.BadgeGradientEnd
import theme.BadgeGradientStart
import theme.PremiumLabelColor
import theme.StartTrialButtonBrush
import java.util.Locale

/**
 * Draws a one-line white label on a horizontal badge gradient with 8 dp corners; long text ends in
 * an ellipsis instead of wrapping.
 */
@Composable
fun DiscountBadge(
    text: String,
    modifier: Modifier = Modifier
) {
    // The -14 dp offset pairs with the 14 dp top padding of PlanCard's outer Box. The badge is
    // aligned to the top of that padded area, so shifting it up 14 dp puts its top edge at the
    // box's top and leaves it straddling the card's upper border.
    Box(
        modifier = modifier
            .offset(y = (-14).dp) // badge top edge hangs just above card
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(BadgeGradientStart, BadgeGradientEnd)
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp)
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}


/**
 * Lays out the feature comparison table under FreePremiumLabels and owns the single flag that
 * starts every row's animations.
 */
@Composable
fun FeaturesSection(
    userCount: Int
) {
    // Ten rows in display order, and userCount is formatted into the first row's string. The
    // Boolean flags are passed to FeatureItem by position, so their order must match that type's
    // declaration; only the second row passes a fourth value.
    val features = listOf(
        FeatureItem(stringResource(R.string.tappers_each, userCount), false, true),
        FeatureItem(stringResource(R.string.additional_folder), false, true, true),
        FeatureItem(stringResource(R.string.share_topics), false, true),
        FeatureItem(stringResource(R.string.unlimited_downloads), false, true),
        FeatureItem(stringResource(R.string.ai_recommendations), false, true),
        FeatureItem(stringResource(R.string.all_topic), false, true),
        FeatureItem(stringResource(R.string.user_generated_content), false, true),
        FeatureItem(stringResource(R.string.unlimited_voice), true, true),
        FeatureItem(stringResource(R.string.ai_affirmations), true, true),
        FeatureItem(stringResource(R.string.text_to_audio), true, true),
    )
    // Starts false, so every TableItem first composes with its text scaled to 0 and no check
    // marks; remember keeps the flag across recompositions.
    var isTableContentVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time this section enters composition. After 200 ms the
    // flag flips and each row starts its own delayed animation; for example, the row at index 4
    // begins scaling its text at 200 + 400 = 600 ms.
    LaunchedEffect(Unit) {
        delay(200)
        isTableContentVisible = true
    }

    // animateContentSize animates the column's height whenever its measured size changes, so rows
    // that resize do not make the table jump.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // Main table content with items, each row sliding in after the previous one
        features.forEachIndexed { index, feature ->
            AnimatedVisibility(
                visible = true,
                enter = slideInVertically(
                    animationSpec = tween(300, index * 100),
                    initialOffsetY = { it * 2 }
                ) + fadeIn(),
                exit = slideOutVertically() + fadeOut()
            ) {
                // index sets only this row's stagger, while isVisible is the shared gate, so no
                // row animates before the 200 ms delay has passed.
                TableItem(
                    feature = feature,
                    index = index,
                    isVisible = isTableContentVisible
                )
            }
        }

        // Footer shown once the table content is visible
        AnimatedVisibility(
            visible = isTableContentVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            Spacer(modifier = Modifier.height(0.dp))
        }
    }
}

/**
 * Draws the Free and Premium column headers aligned to the end of the row. Their 50 dp minimum
 * width and 8 dp gap match the two 50 dp cells and the 8 dp spacer at the end of each TableItem
 * row, which keeps each header over its check column.
 */
@Composable
fun FreePremiumLabels(
    isPremium: Boolean = true
) {
    // Column headers
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One 500 ms ease-out spec drives both scale and alpha, so the two headers grow and fade
        // together.
        val animationSpec = tween<Float>(500, easing = LinearOutSlowInEasing)

        // animateFloatAsState starts at its first target. With isPremium left at its default of
        // true, as the call in this file does, the headers show at full size with no animation;
        // only a later change of isPremium animates them between 1 and 0.
        val badgeScale by animateFloatAsState(
            targetValue = if (isPremium) 1f else 0f,
            animationSpec = animationSpec,
            label = "scale"
        )

        val badgeAlpha by animateFloatAsState(
            targetValue = if (isPremium) 1f else 0f,
            animationSpec = animationSpec,
            label = "alpha"
        )

        // The Free label has no background, unlike Premium next to it, whose rounded-top fill
        // continues into the tinted premium cells of every table row below.
        Text(
            text = stringResource(R.string.free),
            modifier = Modifier
                .defaultMinSize(minWidth = 50.dp)
                .scale(badgeScale)
                .graphicsLayer(alpha = badgeAlpha)
                .padding(horizontal = 3.dp, vertical = 8.dp),
            fontSize = 10.sp,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )

        // Premium label with background
        Text(
            text = stringResource(R.string.premium),
            modifier = Modifier
                .defaultMinSize(minWidth = 50.dp)
                .scale(badgeScale)
                .graphicsLayer(alpha = badgeAlpha)
                .background(
                    color = PremiumLabelColor,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                )
                .padding(horizontal = 3.dp, vertical = 8.dp),
            fontSize = 10.sp,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the 220 dp header image with a round close button over its top-right corner.
 */
@Composable
fun HeaderImage(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
    ) {
        // FillBounds stretches the drawable to the image's bounds without keeping its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.triggers_free_trial_version),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        // Modifier order matters here. The cutout and status-bar insets plus 12 dp move the button
        // clear of the system bars. The 44 dp size, circle clip and clickable then define the
        // round touch target, and the last 6 dp padding shrinks the drawn glyph to 32 dp inside
        // it. align is parent data, so its place at the end of the chain still pins the icon to
        // the top end.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close icon",
            modifier = Modifier
                .displayCutoutPadding()
                .statusBarsPadding().padding(12.dp)
                .size(44.dp)
                .clip(CircleShape)
                .clickable { onClose() }
                .padding(6.dp).align(Alignment.TopEnd),
            tint = Color.White
        )
    }
}

/**
 * Renders one selectable plan as a rounded card with an optional discount badge over its top edge;
 * tapping anywhere on the card calls onSelect with this plan.
 */
@Composable
private fun PlanCard(
    data: SubscriptionData,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onSelect: (SubscriptionData) -> Unit = {}
) {
    // The 14 dp top padding reserves the strip that DiscountBadge's -14 dp offset moves into, so
    // the badge sits above the card's edge instead of over the content above the card.
    Box(
        modifier = modifier
            .padding(top = 14.dp)
    ) {
        // Selection swaps fill and border. A selected card is white with dark text and no border,
        // while any other card is transparent with a 2 dp white border and white text. Both use 8
        // dp corners, so the border follows the same outline as the fill.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = if (isSelected) Color.White else Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable {
                    // Passes the card's own data, but PricingOptions ignores this argument and
                    // forwards its captured option, which is the same object.
                    onSelect(data)
                }
                .then(
                    if (!isSelected) Modifier.border(
                        width = 2.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp)
                    ) else Modifier
                ),
            contentAlignment = Alignment.TopCenter
        ) {

            // The 26 dp top padding, larger than the other sides, leaves room under the part of
            // the discount badge that overlaps the card.
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uppercasing with Locale.ROOT keeps the plan name independent of the device
                // locale, for example Turkish dotted-i rules.
                Row(modifier = Modifier.align(Alignment.Start)) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = if (isSelected) Color(0xFF003A4E) else Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(data.planName().uppercase(Locale.ROOT))
                            }

                            // When getDiscountedAnnualPrice returns a value, it is appended after
                            // a space and struck through; a null return leaves the line as the
                            // plan name alone.
                            data.getDiscountedAnnualPrice()?.let {
                                append(" ")
                                withStyle(
                                    SpanStyle(
                                        color = if (isSelected) Color(0xFF003A4E) else Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Normal,
                                        textDecoration = TextDecoration.LineThrough
                                    )
                                ) {
                                    append(it)
                                }
                            }
                        },
                        fontSize = 16.sp,
                        color = if (isSelected) Color(0xFF003A4E) else Color.White,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The second line shows the formatted price in normal weight, followed by the
                // annual or monthly suffix in medium weight. A lifetime plan gets no suffix, so it
                // shows the bare price.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = if (isSelected) Color(0xFF003A4E) else Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(data.getFormattedPrice())
                        }
                        if (!data.isLifetime()) {
                            withStyle(
                                SpanStyle(
                                    color = if (isSelected) Color(0xFF003A4E) else Color.White,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            ) {
                                append(
                                    if (data.isAnnual()) {
                                        stringResource(R.string.annual_plan)
                                    } else {
                                        stringResource(R.string.monthly_plan)
                                    }
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(vertical = 4.dp),
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Shown only when trialPeriodInDays is non-null. The value is both the plural
                // quantity that picks the string form and the format argument, so the count
                // appears in whichever form the plural resource defines for it.
                data.trialPeriodInDays?.let { trialDays ->
                    Text(
                        text = pluralStringResource(
                            id = R.plurals.free_trial_duration,
                            count = trialDays,
                            trialDays
                        ),
                        modifier = Modifier.align(Alignment.Start),
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontFamily = AppFontFamily,
                        color = if (isSelected) Color(0xFF003A4E) else Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // Optional discount badge
        if (data.annualDiscountPercentage > 0.0) {
            // Only plans with a percentage above 0.0 get a badge, and toInt truncates, so 33.9
            // shows as 33. Declared after the card and aligned TopCenter in the outer Box, the
            // badge draws on top of the card.
            DiscountBadge(
                text = stringResource(
                    R.string.discount,
                    data.annualDiscountPercentage.toInt()
                ),
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Lays out the plan cards side by side, or shows a loading indicator in their place while the
 * resource has not succeeded.
 */
@Composable
private fun PricingOptions(
    subscriptions: ApiResource<List<SubscriptionData>>,
    modifier: Modifier = Modifier,
    selectedSubscription: SubscriptionData? = null,
    onSelect: (SubscriptionData) -> Unit = {}
) {
    // With more than one plan, the cards are spaced 16 dp apart; with one plan or none, the row
    // centers its content.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = if (subscriptions.data?.size.orZero() > 1)
            Arrangement.spacedBy(16.dp)
        else Arrangement.Center
    ) {
        // Any status other than success, including a failure, shows the loading indicator here.
        // The parent raises its error dialog only when a message is present and no plan is
        // selected.
        if (subscriptions.status.isSuccess) {
            // Every card gets weight(1f), so two plans split the width equally. Selection is
            // decided by == against the parent's selected plan.
            subscriptions.data?.forEach { option ->
                PlanCard(
                    data = option,
                    isSelected = selectedSubscription == option,
                    modifier = Modifier.weight(1f),
                    onSelect = { onSelect(option) }
                )
            }
        } else {
            LoadingIndicator(
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * A full-width wrapper around ActionButton with the start-trial gradient and label; its padding
 * defaults are 4 dp vertical and 60 dp horizontal.
 */
@Composable
fun StartFreeTrialButton(
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 4.dp,
    horizontalPadding: Dp = 60.dp,
    onClick: () -> Unit = {}
) {
    ActionButton(
        modifier = modifier.fillMaxWidth(),
        verticalPadding = verticalPadding,
        horizontalPadding = horizontalPadding,
        brush = StartTrialButtonBrush,
        text = stringResource(R.string.start_the_free_trial),
        onClick = onClick
    )
}

/**
 * Draws one table row: a faint divider, then the feature text with an optional premium badge on
 * the left and the Free and Premium check columns on the right. isVisible is the table-wide gate,
 * and index only delays this row's start.
 */
@Composable
fun TableItem(
    feature: FeatureItem,
    index: Int,
    isVisible: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {

        Divider(
            color = Color.White.copy(alpha = 0.25f)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each row starts its animations 100 ms after the previous one
            val delayMillis = index * 0.1f * 1000

            // The tween delay is index × 100 ms, so index 0 starts at once and index 9 waits 900
            // ms after the gate opens. The value scales the feature text, and it both scales and
            // fades the badge.
            val contentScale by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0f,
                animationSpec = tween(300, delayMillis.toInt(), LinearOutSlowInEasing),
                label = "text scale"
            )

            // Feature text
            Text(
                text = styledText(feature.text),
                fontSize = 16.sp,
                color = Color.White,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .scale(contentScale)
            )

            // Optional premium badge
            if (feature.hasBadge) {
                // contentScale doubles as alpha here, so the badge fades in while it grows,
                // whereas the feature text only scales.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .scale(contentScale)
                        .graphicsLayer(alpha = contentScale)
                ) {
                    Text(
                        text = stringResource(R.string.badge_premium),
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(BadgeGradientStart, BadgeGradientEnd)
                                )
                            )
                            .padding(horizontal = 4.dp),
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 12.sp
                        )
                    )
                }
            }

            // This weighted spacer takes all spare width and pushes the two 50 dp columns to the
            // row's end, under the headers drawn by FreePremiumLabels.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // Free column
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .height(40.dp)
            ) {
                // A check mark appears only once the gate is open and the feature's flag is true.
                // It reuses the row delay, so the text starts at delayMillis and the check mark at
                // delayMillis + 300 ms.
                AnimatedCheckMark(
                    millisDelay = delayMillis.toLong(),
                    isVisible = isVisible && feature.isChecked,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            // The 8 dp here matches the header gap in FreePremiumLabels, so each column stays
            // under its label.
            Spacer(modifier = Modifier.width(8.dp))

            // Premium column
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .height(40.dp)
                    .background(PremiumLabelColor.copy(alpha = 0.25f))
            ) {
                // The premium cell keeps its tinted background even when no check mark is shown,
                // so the premium column reads as one continuous band under its header.
                AnimatedCheckMark(
                    millisDelay = delayMillis.toLong(),
                    isVisible = isVisible && feature.isPremiumChecked,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Shows the selected plan's trial length and description once loading succeeds, or a loading
 * placeholder otherwise.
 */
@Composable
private fun TitleSection(
    subscriptions: ApiResource<List<SubscriptionData>>,
    data: SubscriptionData?
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        if (subscriptions.status.isSuccess) {
            val context = LocalContext.current
            // Nothing is drawn when no plan is selected or the plan has no freeTrialPeriod.
            data?.freeTrialPeriod?.let { period ->
                Text(
                    text = period.format(context),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    color = Color.White,
                    textAlign = TextAlign.Start
                )
                // The description combines the same period with the plan's formatted price and
                // annual flag, so picking another card updates both texts together.
                Text(
                    text = period.trialDescription(context, data.getFormattedPrice(), data.isAnnual()),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily,
                    color = Color.White,
                    textAlign = TextAlign.Start
                )
            }
        } else {
            LoadingIndicator(
                modifier = Modifier.fillMaxWidth(),
                count = 2
            )
        }
    }
}

/**
 * Hosts the whole screen. Plan choice lives here and flows down to TitleSection for the title and
 * to PricingOptions for the cards, and the start button reads it back.
 */
@Composable
fun TriggeredFreeTrialUpgradeRedesign(
    subscriptions: ApiResource<List<SubscriptionData>>,
    userCount: Int = 0,
    onClose: () -> Unit,
    onStartTrial: (SubscriptionData) -> Unit,
    restorePurchase: (SubscriptionData) -> Unit,
    showTermsAndConditions: () -> Unit
) {

    // The background is at zIndex 0 and the bottom section at 1, so the plan overlay draws above
    // the scroll column declared after it, which keeps the default of 0.
    Box(modifier = Modifier.fillMaxSize()) {

        Image(
            painter = painterResource(R.drawable.upgrade_background),
            contentDescription = null,
            modifier = Modifier
                .zIndex(0f)
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Seeded from whatever data exists at first composition; remember ignores later resources,
        // which the LaunchedEffect below picks up.
        var selectedSubscription by remember {
            mutableStateOf<SubscriptionData?>(subscriptions.data?.firstOrNull())
        }

        // Starts false, so the overlay slides in after the first frame instead of appearing in
        // place.
        var bottomSectionVisible by remember {
            mutableStateOf(false)
        }

        // Once the resource has finished loading or reports a message, the dialog stays up for as
        // long as there is no plan to select, which is the case when data is null or the list is
        // empty. The resource message is preferred, with the generic text as fallback.
        if (selectedSubscription == null &&
            (subscriptions.status.isSuccess || subscriptions.message != null)
        ) {
            ErrorDialog(
                stringResource(R.string.something_went_wrong),
                subscriptions.message ?: stringResource(R.string.something_went_wrong),
                stringResource(R.string.ok),
                onClose
            )
        }

        // Re-runs whenever the subscriptions resource changes and resets the selection to the
        // first plan, replacing any earlier pick. On a null or empty list the selection becomes
        // null, which lets the error dialog condition above hold.
        LaunchedEffect(subscriptions) {
            selectedSubscription = subscriptions.data?.firstOrNull()
            bottomSectionVisible = true
        }

        // Bottom section with plan selection
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .zIndex(1f)
        ) {
            // Slides up from its own full height over 800 ms. Nothing in this file sets the flag
            // back to false.
            AnimatedVisibility(
                visible = bottomSectionVisible,
                enter = slideInVertically(
                    animationSpec = tween(800),
                    initialOffsetY = { it }
                )
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    PricingOptions(
                        subscriptions = subscriptions,
                        selectedSubscription = selectedSubscription,
                        onSelect = { selectedSubscription = it }
                    )
                    // Does nothing while no plan is selected.
                    StartFreeTrialButton(
                        onClick = { selectedSubscription?.let(onStartTrial) }
                    )
                }
            }
        }

        // Scroll content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = (260+65).dp)
                .navigationBarsPadding()
        ) {
            // The padding after verticalScroll sits inside the scrolled content, adding 260 + 65 =
            // 325 dp at the end so the last table rows can scroll clear of the bottom overlay. The
            // header image scrolls away with the rest.
            HeaderImage(onClose = onClose)

            Spacer(modifier = Modifier.height(34.dp))

            Column(
                modifier = Modifier.padding(horizontal = 20.dp)
            ) {
                // Title with free trial duration
                TitleSection(
                    subscriptions = subscriptions,
                    data = selectedSubscription
                )
                Spacer(modifier = Modifier.height(24.dp))
                WhatsIncluded()
                // The labels sit directly above FeaturesSection so their end-aligned 50 dp headers
                // line up with each row's check columns.
                FreePremiumLabels()

                // Features table
                FeaturesSection(
                    userCount = userCount
                )
            }
        }
    }
}

/**
 * Lays out a ShadesRow between 16 dp spacers, followed by a rounded card on a translucent white
 * fill with a faint border, holding a tinted star image and two centered lines of text.
 */
@Composable
fun UserReviews() {
    Column {

        Spacer(modifier = Modifier.height(16.dp))
        ShadesRow()
        Spacer(modifier = Modifier.height(16.dp))

        Row {
            Box(
                modifier = Modifier
                    .border(1.dp, Color(0x4AFFFFFF), RoundedCornerShape(10.dp))
                    .background(Color(0x26FFFFFF), RoundedCornerShape(10.dp))
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Fit at a fixed 16 dp height keeps the star image's aspect ratio while it
                    // takes the badge gradient's start color.
                    Image(
                        painter = painterResource(R.drawable.ic_stars),
                        contentDescription = "",
                        modifier = Modifier.height(16.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(BadgeGradientStart)
                    )

                    Text(
                        text = stringResource(R.string.a_millions_people_trust_us),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth(),
                        fontSize = 16.sp,
                        color = Color.White,
                        fontStyle = FontStyle.Italic,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )

                    // The 5 sp letter spacing spreads the small rating line across the card's
                    // width.
                    Text(
                        text = stringResource(R.string.rated_5_stars_by_over),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 12.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        letterSpacing = 5.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shows a centered caption with a half-transparent down chevron under it, leading into the feature
 * table.
 */
@Composable
fun WhatsIncluded() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.whats_included),
            fontSize = 16.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily
        )
        Icon(
            painter = painterResource(R.drawable.chevron_down),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.CenterHorizontally),
            tint = Color.White.copy(alpha = 0.5f)
        )
    }
}

/**
 * Pops a check mark in with a bouncy spring after millisDelay + 300 ms. While isVisible is false,
 * the function returns before any remember, so its state leaves composition. Each time isVisible
 * turns true again, the mark restarts from scale 0 and waits the full delay.
 */
@Composable
fun AnimatedCheckMark(
    millisDelay: Long,
    isVisible: Boolean,
    modifier: Modifier = Modifier
) {

    if (!isVisible)
        return

    var inVisibleState by remember { mutableStateOf(false) }

    //for animated checkmark
    val animationSpec = spring(
        dampingRatio = Spring.DampingRatioMediumBouncy,
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = 0.001f
    )
    // Scale and alpha share one spring and one target, so they rise together. The 0.001 visibility
    // threshold lets the spring settle very close to its target before it stops.
    val checkMarkScale by animateFloatAsState(
        targetValue = if (inVisibleState) 1f else 0f,
        animationSpec = animationSpec,
        label = "checkmark scale"
    )
    val checkMarkAlpha by animateFloatAsState(
        targetValue = if (inVisibleState) 1f else 0f,
        animationSpec = animationSpec,
        label = "checkmark alpha"
    )

    // Keyed on Unit, so it runs once per entry into composition. For example, the row at index 2
    // passes 200 ms, so its mark starts growing 500 ms after the table gate opens.
    LaunchedEffect(Unit) {
        delay(millisDelay + 300)
        inVisibleState = true
    }

    // The icon is fixed at 16 by 11 dp, and scale and alpha are applied after the size, so its
    // layout slot stays the same while the glyph grows.
    Icon(
        painter = painterResource(R.drawable.checkmark_green),
        contentDescription = "Checkmark",
        modifier = modifier
            .size(
                width = 16.dp,
                height = 11.dp
            )
            .scale(checkMarkScale)
            .graphicsLayer(alpha = checkMarkAlpha),
        tint = Color.White
    )
}
