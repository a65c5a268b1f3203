/*
 * Renders badges that frame a number between a left and a right side image: a review count with a
 * star, a count of meditations played, and an animated compact review badge. TappingBadges reads
 * the font scale and picks a stacked or side-by-side arrangement, and both arrangements call
 * TappingMeditationsPlayedBadge and StarReviewsBadge. The two static badges share one frame: a Row
 * whose height is IntrinsicSize.Min and whose children are weighted 1:4:1. The animated badge
 * keeps its counter and per-star animation state in remembered Animatables, started by
 * LaunchedEffect coroutines. No state is shared between the composables.
 */
package com.briroria.tappingsolution.screens.composables

import android.icu.text.NumberFormat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.AppDrawables
import resources.AppStrings

/**
 * StarReviewsBadge:
 * Displays a badge showing the formatted number of reviews with a star icon.
 *
 * @param reviewCount The number of reviews to display
 * @param modifier Modifier for styling and layout customization
 */
@Composable
fun StarReviewsBadge(reviewCount: Int, modifier: Modifier = Modifier) {
    // Row layout to hold the three main parts: left image, number display, and right image
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left frame image is weighted 1 against the text column's 4 and the right image's 1,
        // so a 60dp-wide row gives 10dp, 40dp and 10dp. The height(IntrinsicSize.Min) on the Row
        // lets fillMaxHeight stretch the image to the text column's height, not to the parent's
        // full height.
        Image(
            painter = painterResource(AppDrawables.badge_left),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(1f),
            contentScale = ContentScale.Fit
        )

        // Read from the current Configuration, so a change to the system font size recomposes this
        // badge with the new value.
        val fontScale = LocalConfiguration.current.fontScale
        // Weight 4 gives the text stack two thirds of the row width. The horizontal padding of 0dp
        // leaves the full weighted slot for the text.
        Column(
            modifier = Modifier
                .padding(horizontal = 0.dp)
                .weight(4f)
        ) {
            // The count goes through the default-locale number format before it is inserted into
            // the string resource. For example, 12345 becomes "12,345" under a US English locale.
            // A single line with an ellipsis keeps a long count from pushing the frame taller.
            Text(
                text = stringResource(
                    AppStrings.review_count,
                    NumberFormat.getNumberInstance().format(reviewCount)
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // The padding is applied inside the 16dp height. At a font scale of 1.0 the star is
            // drawn in 12dp, and at any scale above 1.25 it gets the full 16dp with no gap above
            // it.
            Image(
                painter = painterResource(AppDrawables.star),
                contentDescription = "",
                modifier = Modifier
                    .height(16.dp)
                    .padding(top = if (fontScale > 1.25f) 0.dp else 4.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color(0xFFEFCE4E))
            )
            // The caption is capped at one line with an ellipsis. Its 12sp line height keeps the
            // column short enough for the side images to match.
            Text(
                text = stringResource(AppStrings.reviews),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Light,
                    letterSpacing = 1.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
            )
        }

        // Mirrors the left image with weight 1, so the text column stays centred between equal
        // side slots.
        Image(
            painter = painterResource(AppDrawables.badge_right),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(1f),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Compact animated version of star reviews badge for navigation and compact layouts.
 * Uses the same side images as StarReviewsBadge but with an animated number and a row of animated stars.
 *
 * @param fiveStarReviewsCount The number of 5-star reviews to display
 * @param modifier Modifier for styling and layout customization
 * @param animationDuration Duration of the number animation in milliseconds
 * @param delayMillis Delay before starting the animation in milliseconds
 */
@Composable
fun StarReviewsBadgeCompactAnimated(
    fiveStarReviewsCount: Int,
    modifier: Modifier = Modifier,
    animationDuration: Int = 2000,
    delayMillis: Int = 0
) {
    // Animate count
    val animatedNumber = remember { Animatable(initialValue = 0f) }
    // Uses the same 1.25 threshold as StarReviewsBadge to drop the padding above the star row.
    val fontScale = LocalConfiguration.current.fontScale
    // Keyed on Unit, so the count-up runs once when the badge enters composition. A later change
    // to fiveStarReviewsCount does not restart or retarget it.
    LaunchedEffect(Unit) {
        // Animates from 0 to the count over animationDuration after delayMillis, with
        // fast-out-slow-in easing. Each frame changes animatedNumber.value, which recomposes the
        // Text below.
        animatedNumber.animateTo(
            targetValue = fiveStarReviewsCount.toFloat(),
            animationSpec = tween(
                durationMillis = animationDuration,
                delayMillis = delayMillis,
                easing = FastOutSlowInEasing
            )
        )
    }

    // Unlike the static badge, this row is not weighted. It fills the width with a 76dp minimum
    // height, and SpaceAround splits the leftover width evenly around the two images and the
    // column.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 76.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left image - same as StarReviewsBadge
        Image(
            painter = painterResource(AppDrawables.badge_left),
            contentDescription = null,
            modifier = Modifier
                .defaultMinSize(minWidth = 44.dp, minHeight = 76.dp), // Minimum size for animation version
            contentScale = ContentScale.Fit
        )

        // Wraps its content, so its width follows the widest of the count text, the star row and
        // the caption.
        Column(
            modifier = Modifier.wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The value is truncated by toInt before formatting. A value of 999.7 on its way to
            // 1000 shows "999" until the final frame lands on 1000.
            Text(
                text = stringResource(
                    AppStrings.review_count,
                    NumberFormat.getNumberInstance()
                        .format(animatedNumber.value.toInt())
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // Holds the five animated stars 4dp apart. Its top padding depends on the same
            // font-scale rule as the static badge.
            Row(
                modifier = Modifier
                    .padding(top = if (fontScale > 1.25f) 0.dp else 4.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The loop always runs five times in the same order, so each index keeps its own
                // three remembered Animatables across recompositions. Index 0 to 4 gives start
                // delays of 0, 150, 300, 450 and 600 ms.
                repeat(5) { index ->
                    // Each star starts 150 ms after the previous one
                    val waveDelay = index * 150
                    // Drives the star's size from 0 to 1. Both the glow and the icon multiply by
                    // it, so nothing is visible before a star's wave delay ends.
                    val scale = remember { Animatable(initialValue = 0f) }
                    // Oscillates between 0 and 1 forever once started, and only drives the glow's
                    // scale.
                    val shimmer = remember { Animatable(initialValue = 0f) }
                    // At 0 the star sits 25dp above its slot, and at 1 it rests in place. The
                    // computed offset is (1 - offsetY) * -25dp.
                    val offsetY = remember { Animatable(initialValue = 0f) }

                    // The three child coroutines run at the same time. They are cancelled together
                    // when the badge leaves composition, which is what ends the endless shimmer
                    // loop.
                    LaunchedEffect(Unit) {
                        // A damping ratio of 0.4 is underdamped, so offsetY overshoots past 1
                        // before settling. An overshoot to 1.1 puts the star 2.5dp below its rest
                        // position, giving a bounce.
                        launch {
                            delay(waveDelay.toLong())
                            offsetY.animateTo(
                                targetValue = 1f,
                                animationSpec = spring(
                                    dampingRatio = 0.4f,
                                    stiffness = 500f
                                )
                            )
                        }
                        // Uses the same spring as the drop, so the star grows while it falls. The
                        // visibilityThreshold of 0.01 ends the spring once the scale is within
                        // 0.01 of 1.
                        launch {
                            delay(waveDelay.toLong())
                            scale.animateTo(
                                targetValue = 1f,
                                animationSpec = spring(
                                    dampingRatio = 0.4f,
                                    stiffness = 500f,
                                    visibilityThreshold = 0.01f
                                )
                            )
                        }
                        // The shimmer starts 300 ms after the star's drop begins. Star 2, for
                        // example, starts shimmering at 600 ms.
                        launch {
                            delay(waveDelay.toLong() + 300)
                            // Each half-cycle takes 600 ms plus delayMillis. The default of 0
                            // gives a 1200 ms pulse, and a delayMillis of 500 stretches each pulse
                            // to 2200 ms.
                            while (true) {
                                // Brightens the glow toward its largest size.
                                shimmer.animateTo(
                                    targetValue = 1f,
                                    animationSpec = tween(
                                        durationMillis = 600,
                                        delayMillis = delayMillis,
                                        easing = FastOutSlowInEasing
                                    )
                                )
                                // Returns the glow to its smallest size before the loop repeats.
                                shimmer.animateTo(
                                    targetValue = 0f,
                                    animationSpec = tween(
                                        durationMillis = 600,
                                        delayMillis = delayMillis,
                                        easing = FastOutSlowInEasing
                                    )
                                )
                            }
                        }
                    }

                    // Box layers its children in order, so the glow is drawn beneath the star icon
                    // and both are centred in the 18dp slot.
                    Box(
                        modifier = Modifier
                            .size(18.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Soft radial glow behind the star
                        Box(
                            modifier = Modifier
                                .size(18.dp)
                                .scale(scale.value * (shimmer.value * 1.2f + 0.1f))
                                .offset(y = ((1f - offsetY.value) * -25f).dp)
                                .background(
                                    brush = Brush.radialGradient(
                                        colors = listOf(
                                            Color(0xFFFFD700),
                                            Color(0xFFFFD700).copy(alpha = 0.7f),
                                            Color(0xFFFFD700).copy(alpha = 0.2f),
                                            Color(0xFFEFCE4E).copy(alpha = 0.08f),
                                            Color(0xFFEFCE4E).copy(alpha = 0.02f),
                                            Color(0xFFEFCE4E).copy(alpha = 0f)
                                        ),
                                        radius = 35f
                                    ),
                                    shape = CircleShape
                                )
                        )
                        // The 16dp icon scales only with scale, not shimmer, and drops with the
                        // same offset as the glow so the two stay aligned. The tint colours the
                        // star_particle drawable.
                        Icon(
                            painter = painterResource(AppDrawables.star_particle),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .scale(scale.value)
                                .offset(y = (-25f * (1f - offsetY.value)).dp),
                            tint = Color(0xFFFFD700)
                        )
                    }
                }
            }
            // Uses the same single-line, ellipsized caption style as the static badge.
            Text(
                text = stringResource(AppStrings.reviews),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Light,
                    letterSpacing = 1.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
            )
        }

        // Right image - same as StarReviewsBadge
        Image(
            painter = painterResource(AppDrawables.badge_right),
            contentDescription = "",
            modifier = Modifier
                .defaultMinSize(minWidth = 44.dp, minHeight = 76.dp), // Minimum size for animation version
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * TappingBadges:
 * Combines the meditation count badge and star review badge in an appropriate layout.
 *
 * Uses the column layout when the font scale is above 1.25 so the text stays readable,
 * and the row layout otherwise.
 *
 * @param reviewCount The number of reviews to display in the badge.
 * @param meditationsPlayedCount The number of meditation sessions played by the user.
 * @param modifier Modifier for styling and layout customization.
 */
@Composable
fun TappingBadges(
    reviewCount: Int,
    meditationsPlayedCount: Int,
    modifier: Modifier = Modifier,
) {
    // Large font scales get the stacked layout
    if (LocalConfiguration.current.fontScale > 1.25f) {
        // Any font scale strictly above 1.25 stacks the badges, so 1.3 takes this branch.
        TappingBadgesLarge(
            reviewCount = reviewCount,
            meditationsPlayedCount = meditationsPlayedCount,
            modifier = modifier
        )
    } else {
        // A scale of exactly 1.25 or less keeps both badges on one row.
        TappingBadgesSmall(
            reviewCount = reviewCount,
            meditationsPlayedCount = meditationsPlayedCount,
            modifier = modifier
        )
    }
}

/**
 * TappingBadgesLarge:
 * Displays the meditation count badge and star review badge in a column layout.
 *
 * This composable is used when the font scale is large.
 * It arranges the badges vertically with appropriate spacing.
 */
@Composable
fun TappingBadgesLarge(
    reviewCount: Int,
    meditationsPlayedCount: Int,
    modifier: Modifier = Modifier,
) {
    // Pads 16dp on every side and puts 16dp between the two badges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each badge gets the column's full width to lay out its 1:4:1 frame.
        TappingMeditationsPlayedBadge(
            count = meditationsPlayedCount
        )
        // Only reviewCount is forwarded, so the review badge uses its default Modifier.
        StarReviewsBadge(reviewCount = reviewCount)
    }
}

/**
 * TappingBadgesSmall:
 * Displays the meditation count badge and star review badge
 * in a row layout when the font scale is not large.
 *
 * It arranges the badges horizontally with appropriate spacing.
 */
@Composable
fun TappingBadgesSmall(
    reviewCount: Int,
    meditationsPlayedCount: Int,
    modifier: Modifier = Modifier,
) {
    // After 16dp of padding on each side and a 12dp gap, a 360dp width leaves 316dp, split by the
    // weights into two 158dp slots.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The equal weight wraps each badge in a half-width slot, so the longer text in one badge
        // does not take width from the other.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            TappingMeditationsPlayedBadge(
                count = meditationsPlayedCount
            )
        }
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Sits in the second half-width slot.
            StarReviewsBadge(
                reviewCount = reviewCount
            )
        }
    }
}

/**
 * Badge showing the number of tapping meditations played.
 *
 * @param count The number of meditations played to display.
 * @param modifier Modifier for styling and layout customization.
 */
@Composable
fun TappingMeditationsPlayedBadge(
    count: Int,
    modifier: Modifier = Modifier,
) {
    // Uses the same IntrinsicSize.Min height frame as StarReviewsBadge, so the side images stretch
    // to the height of the two text lines.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted 1 of 6, matching the review badge's side slots.
        Image(
            painter = painterResource(AppDrawables.badge_left),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(1f),
            contentScale = ContentScale.Fit
        )

        // Unlike the review badge, this column adds 4dp of horizontal padding inside its weight-4
        // slot.
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .fillMaxWidth()
                .weight(4f)
        ) {
            // The count is passed as a raw Int, not through NumberFormat as in the review badges,
            // so any digit grouping comes from the resource's format string.
            Text(
                text = stringResource(AppStrings.meditation_played_count, count),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // Kotlin's uppercase() applies locale-invariant rules to the resolved string. This
            // Text has no maxLines, so a long label can wrap onto more lines and make the badge
            // taller.
            Text(
                text = stringResource(AppStrings.meditations_uppercase).uppercase(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    letterSpacing = 1.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
            )
        }

        // Completes the 1:4:1 frame on the right, weighted like the left image.
        Image(
            painter = painterResource(AppDrawables.badge_right),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(1f),
            contentScale = ContentScale.Fit
        )
    }
}
