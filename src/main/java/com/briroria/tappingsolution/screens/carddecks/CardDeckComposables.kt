/*
 * Builds the card deck screens out of Compose pieces: a scaffold with an error snackbar and
 * optional spinner, a header with the deck image and card count, a row of card controls, and a
 * horizontal pager of card images. DeckCardPage drives the carousel. For each page it turns the
 * pager's current page and scroll fraction into a distance from the center, derives translation,
 * rotation and scale from it, and hands them to HoveringCardItem. HoveringCardItem applies them in
 * a graphics layer on top of its own bobbing animation. CardImage draws a painter over a small
 * loading spinner, and card taps either navigate or scroll the pager in the scope passed down.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.animation.core.EaseInOutQuad
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.composables.PagerScrollConnection
import fonts.Jost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random

object CardDeckComposables {

    /**
     * Wraps a Material3 Scaffold in the app's screen container and routes its snackbars through
     * the app's error snackbar; dismissing one both closes it and calls onDismiss. content is
     * called every time, whether or not showProgress is set, and the Scaffold padding is applied
     * only to the spinner box.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DeckScaffold(
        topBar: @Composable () -> Unit = {},
        bottomBar: @Composable () -> Unit =  {},
        content: () -> Unit,
        showProgress: Boolean = false,
        onDismiss: () -> Unit = {}
    ) {
        // Pinned behavior keeps the top bar in place, and hooking its connection into the
        // Scaffold's nestedScroll lets the bar track content scroll without moving.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

        AppComposables.ScreenContainer {
            // Remembered so the same host, and any snackbar it is showing, survives recomposition.
            val snackbarHostState = remember { SnackbarHostState() }

            Scaffold(
                modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                snackbarHost = {
                    SnackbarHost(
                        hostState = snackbarHostState,
                        snackbar = { snackbarData ->
                            AppComposables.ErrorSnackbar(
                                snackbarData = snackbarData,
                                onDismiss = {
                                    snackbarData.dismiss()
                                    onDismiss()
                                }
                            )
                        }
                    )
                },
                topBar = topBar,
                bottomBar = bottomBar
            ) { paddingValues ->
                if (showProgress) {
                    // Takes the Scaffold padding so the spinner is centered in the space between
                    // the top and bottom bars.
                    Box(
                        modifier = Modifier.padding(paddingValues).fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = Color.White)
                    }
                }

                content()
            }
        }
    }

    /**
     * Shows the deck's header image, the card count and a subtitle, centered. The caller's
     * modifier goes to the inner column, while the outer column always spans the full width so the
     * inner one is centered within it.
     */
    @Composable
    fun DeckHeader(
        deck: CardDeck?,
        count: Int,
        subtitle: String,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = modifier) {

                // With a null deck the model is null. The 96dp side padding is taken out before
                // aspectRatio, so on a 400dp-wide screen the image is 208dp wide and about 96.7dp
                // tall (208 / 2.15).
                AsyncImage(
                    model = deck?.headerImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 96.dp)
                        .aspectRatio(2.15f),
                    contentScale = ContentScale.FillWidth
                )

                // The count is formatted into the string resource first and the result is then
                // upper-cased, so the whole label shows in capitals.
                Text(text = stringResource(R.string.card_deck_count, count).uppercase(),
                    modifier = Modifier.padding(8.dp).align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = Jost,
                        letterSpacing = 2.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    ))

                Text(text = subtitle,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(30.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Jost,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )
                )
            }
        }
    }

    /**
     * Row with the favorite toggle, the flip button and the swipe hint.
     */
    @Composable
    fun CardFace(
        colorValue: Long,
        enabled: Boolean,
        onFlipCard: () -> Unit,
        modifier: Modifier = Modifier,
        onFavoriteClick: (Boolean) -> Unit,
        onDismiss: () -> Unit = {}
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // enabled is the current favorite state, and the callback reports the flipped value,
            // so a tap while it is true calls onFavoriteClick(false).
            AppComposables.FavoriteCheckbox(
                enabled,
                { onFavoriteClick(!enabled) }
            )

            Spacer(modifier = Modifier.width(20.dp))

            // Color(Long) reads colorValue as packed ARGB bits, so 0xFF000000 gives opaque black.
            FlipCardButton(
                backgroundColor  = Color(colorValue),
                onClick  = { onFlipCard() }
            )

            Spacer(modifier = Modifier.width(20.dp))

            // Swipe hint
            AppComposables.SwipeHintComposable(onDismiss)
        }
    }

    /**
     * Draws one card image that bobs up and down on its own and is moved, turned, scaled and faded
     * by the values the carousel passes in. A tap on a front-facing card reports its page through
     * onPageChange; a tap on any other card scrolls the pager to it with an animation in the given
     * scope.
     */
    @Composable
    fun HoveringCardItem(
        pagerState: PagerState,
        page: Int,
        offsetX: Float,
        rotationY: Float,
        scale: Float,
        isFrontFacing: Boolean,
        scope: CoroutineScope,
        onPageChange: (Int) -> Unit,
        painter: AsyncImagePainter,
        modifier: Modifier = Modifier
    ) {
        val infiniteTransition = rememberInfiniteTransition(label = "offset animation")

        // Each card picks its own half-cycle length from 1000 to 1499 ms, remembered so it stays
        // fixed, which keeps neighboring cards bobbing out of step.
        val randomOffset = remember { Random.nextInt(1000, 1500) }
        // 3dp converted to pixels because the animation works in px; at density 3 the card moves
        // between -9 and 9 px.
        val hoverDistance = with(LocalDensity.current) { 3.dp.toPx() }
        val yOffset by infiniteTransition.animateFloat(
            initialValue = -hoverDistance,
            targetValue = hoverDistance,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = randomOffset, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "hoveringOffset"
        )
        // Rounding inside derivedStateOf means readers are notified only when the whole-pixel
        // value changes, not on every frame of the float.
        val roundedYOffset = remember { derivedStateOf { yOffset.roundToInt() } }

        CardImage(
            painter = painter,
            modifier = Modifier
                .size(width = 175.dp, height = 245.dp)
                .offset { IntOffset(0, roundedYOffset.value) }
                .composed {
                    Modifier
                        .graphicsLayer {
                            this.translationX = offsetX

                            // Rotation with a slight wobble
                            this.rotationY = rotationY
                            // Tilt follows the yaw: at rotationY 30 degrees, sin(30°) = 0.5 gives
                            // rotationX 2 degrees.
                            this.rotationX = sin(rotationY * PI / 180f).toFloat() * 4f
                            // Dividing by 240 rather than 180 makes the roll change more slowly:
                            // 30 degrees of yaw gives sin(22.5°) * 2, about 0.77 degrees.
                            this.rotationZ = sin(rotationY * PI / 240f).toFloat() * 2f

                            this.scaleX = scale
                            this.scaleY = scale

                            // Larger cards cast deeper shadows: scale 1.18 gives 28.32 px of
                            // elevation.
                            this.shadowElevation = (scale * 24f)
                            // At scale 0.85 the shadow alpha is 0.1; at 1.18 it is 0.1 + 0.33 *
                            // 0.4 = 0.232.
                            this.ambientShadowColor = Color.Black.copy(alpha = 0.1f + (scale - 0.85f) * 0.4f)

                            // Fades out between 45 and 90 degrees of rotation
                            this.alpha = when {
                                abs(rotationY) < 45f -> 1f
                                // For example, rotationY 60 gives (90 - 60) / 45 ≈ 0.67, and from
                                // 90 degrees on the card is fully transparent.
                                abs(rotationY) < 90f -> (90f - abs(rotationY)) / 45f
                                else -> 0f
                            }

                            // density here is the graphics layer's own density, so the camera
                            // distance scales with the screen density.
                            this.cameraDistance = 8.5f * density
                        }
                        .onGloballyPositioned { }
                }
                .clickable {
                    // The carousel sets isFrontFacing when the card is less than half a page from
                    // the current one.
                    if (isFrontFacing) {
                        onPageChange(page)
                    } else {
                        // animateScrollToPage suspends, so it is launched in the passed scope
                        // rather than run in the click handler.
                        scope.launch { pagerState.animateScrollToPage(page) }
                    }
                }
        )
    }

    /**
     * Renders the pager as a curved, hovering carousel of cards. For each page it measures how far
     * the page is from the current one, from 0 at the center to 1 at a page or more away, and
     * derives position, tilt and scale from that value plus three hover animations. Every page
     * draws the single painter built here.
     */
    @Composable
    fun DeckCardPage(
        title: String,
        pagerState: PagerState,
        pageSpacing: Float,
        navigateToCard: (Int) -> Unit,
        modifier: Modifier = Modifier
    ) {
        val scope = rememberCoroutineScope()
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        val density = LocalDensity.current
        val context = LocalContext.current

        // The request is sized to the card's 175 by 245 dp in pixels, truncated; at density 2.75
        // that is 481 by 673 px. Passing the lifecycle lets Coil bind the request to the screen's
        // lifecycle.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(title)
                .lifecycle(lifecycle)
                .size(with(density){
                    175.dp.toPx()
                }.toInt(), with(density){
                    245.dp.toPx()
                }.toInt())
                .build(),
            imageLoader = context.imageLoader
        )

        // Remembered so the pager keeps one connection instance across recompositions.
        val scrollConnection = remember { PagerScrollConnection() }

        BoxWithConstraints(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // Size of the box in pixels
            val portalWidth = constraints.maxWidth.toFloat()
            val portalHeight = constraints.maxHeight.toFloat()
            val centerX = portalWidth / 2f
            val centerY = portalHeight / 2f

            // Each page is half the box width, for example 540 px of a 1080 px box. The
            // low-stiffness, low-bouncy snap spring lets a card overshoot a little as it settles.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageSize = PageSize.Fixed(
                    with(density) { (portalWidth * 0.5f).toDp() }
                ),
                pageSpacing = pageSpacing.dp,
                contentPadding = PaddingValues(horizontal = 16.dp),
                userScrollEnabled = true,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    decayAnimationSpec = rememberSplineBasedDecay(),
                    snapAnimationSpec = spring(
                        stiffness = Spring.StiffnessLow,
                        dampingRatio = Spring.DampingRatioLowBouncy
                    )
                ),
                pageNestedScrollConnection = scrollConnection
            ) { page ->

                // Hovering movement combined from several animations
                val infiniteTransition = rememberInfiniteTransition(label = "hovering")

                // Primary hovering animation
                val hoverYOffset by infiniteTransition.animateFloat(
                    initialValue = -6f,
                    targetValue = 6f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 2000,
                            easing = EaseInOutSine
                        ),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "hoverYOffset"
                )

                // Horizontal drift
                val hoverXOffset by infiniteTransition.animateFloat(
                    initialValue = -2f,
                    targetValue = 2f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 2500,
                            easing = EaseInOutQuad
                        ),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "hoverXOffset"
                )

                // Slight rotation
                val hoverRotation by infiniteTransition.animateFloat(
                    initialValue = -1.5f,
                    targetValue = 1.5f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 2200,
                            easing = EaseInOutSine
                        ),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "hoverRotation"
                )

                // Distance of this page from the current one, clamped to 0..1
                val pageOffset = (
                        (pagerState.currentPage - page) + pagerState
                            .currentPageOffsetFraction
                        ).absoluteValue.coerceIn(0f, 1f)


                // Pages further from the center shrink
                val curvature = sin(pageOffset * PI.toFloat())
                // Shrinking peaks halfway between pages. With currentPage 2, page 3 and fraction
                // 0.25, pageOffset is |−1 + 0.25| = 0.75, curvature is about 0.71 and depthScale
                // is about 0.87. At pageOffset 0 or 1, curvature is 0 and depthScale is 1.
                val depthScale = 1f - (curvature * 0.18f)

                val pageOffsetFraction = pagerState.currentPageOffsetFraction
                // Equals the fixed page size given to the pager.
                val basePageWidth = portalWidth * 0.5f

                // Drag offset of the current page
                val currentPageOffset: MutableState<Float> = remember(
                    key1 = pagerState.currentPageOffsetFraction
                ) {
                    // Recomputed whenever the scroll fraction changes, because the fraction is the
                    // remember key. Only the current page holds a non-zero value: a 1080 px box at
                    // fraction 0.2 gives 108 px.
                    mutableFloatStateOf(
                        value = if (page == pagerState.currentPage) {
                            portalWidth * 0.5f * pagerState.currentPageOffsetFraction
                        } else {
                            0f
                        }
                    )
                }

                val pageCenterX = when {
                    // The target page follows currentPageOffset, which is non-zero only when that
                    // page is also the current one. Every other page shifts against the scroll
                    // fraction by up to half the box width. Both cases add the horizontal hover
                    // drift.
                    page == pagerState.targetPage -> centerX + currentPageOffset.value + hoverXOffset
                    else -> centerX - (pageOffsetFraction * basePageWidth) + hoverXOffset
                }

                val pageCenterY = centerY + hoverYOffset

                // Curve the row of cards
                val deltaFromPageCenter = abs(pageOffset)
                // 0 on a centered page, peaks at 1 halfway between pages, and is back to 0 a full
                // page away.
                val circularEffect = sin(deltaFromPageCenter * PI.toFloat())
                val distortionStrength = circularEffect * 12f

                // A non-current page is pushed 30dp outward per page of distance on its own side,
                // so two pages to the right gives 60dp, nudged by 30% of the horizontal drift.
                val directionalSpread = if (page != pagerState.currentPage) {
                    // Add hovering influence to the spread direction
                    val hoverInfluence = (hoverXOffset * 0.3f)
                    ((page - pagerState.currentPage) * 30f) + hoverInfluence
                } else {
                    0f
                }

                // Final horizontal position
                val idealX = pageCenterX + with(density) { directionalSpread.dp.toPx() }
                // Converts back to an offset from the box center. The distortion term is 12 *
                // sin²(pageOffset·π) px, which is 12 px at pageOffset 0.5 and nothing at 0 or 1.
                val horizontalOffsetPx = idealX - centerX + (distortionStrength * sin(pageOffset * PI.toFloat()))

                // Outer pages sink lower
                val verticalOffset = with(density) {
                    val curveAmount = 16f
                    // Grows with the square of pageOffset: 0.5 gives 4, times 3 is 12dp, and a
                    // full page away gives 48dp.
                    val edgeBoost = (pageOffset * pageOffset) * curveAmount
                    (edgeBoost * 3).dp.toPx()
                }

                // Rotation with a slight wobble
                val baseRotation = pageOffset * -45f
                // The base turn reaches -45 degrees one page away. hoverRotation's ±1.5 degrees is
                // scaled by circularEffect, so it only acts between pages.
                val dynamicRotation = baseRotation + (hoverRotation * circularEffect)
                // cos(2π·pageOffset) * 3 is +3 degrees at 0 and at 1 and -3 degrees at 0.5, so the
                // card swings through the transition.
                val subtleWobble = cos(pageOffset * PI.toFloat() * 2) * 3f

                // Scale with depth and a slight pulse
                val finalScaleMultiplier = 0.85f + (depthScale * 0.15f)
                // sin(3π·pageOffset) is 0 at 0 and at 1. The factor is 1.05 at pageOffset 1/6 and
                // 0.95 at 0.5.
                val breathingScale = 1f + sin(pageOffset * PI.toFloat() * 3) * 0.05f
                val scale = finalScaleMultiplier * (
                        when {
                            // A settled current page has fraction 0 and pageOffset 0, so the
                            // multiplier, the boost and the breathing are all 1 and the scale is
                            // 1.18. The scale falls toward 1 as the fraction grows.
                            page == pagerState.currentPage -> {
                                val currentPageScale = 1f + 0.18f * (1f -
                                        abs(pagerState.currentPageOffsetFraction))
                                val hoverBoost = 1f + (circularEffect * 0.08f)
                                currentPageScale * hoverBoost * breathingScale
                            }

                            // The target grows with the fraction, mirroring the current page, so
                            // during a swipe the two pages trade the 0.18 boost.
                            page == pagerState.targetPage -> {
                                val targetScale = 1f + (0.18f *
                                        abs(pagerState.currentPageOffsetFraction))
                                val hoverBoost = 1f + (circularEffect * 0.08f)
                                targetScale * hoverBoost * breathingScale
                            }

                            else -> {
                                // Other pages settle at exactly 0.85 a full page or more away,
                                // where curvature, circularEffect and breathing are all neutral.
                                val hoverBoost = 1f + (circularEffect * 0.06f)
                                0.85f * hoverBoost * breathingScale
                            }
                        }
                        )

                // Past halfway to the next page a card is no longer front facing, so a tap on it
                // scrolls the pager instead of navigating.
                val isFrontFacing = pageOffset < 0.5f

                HoveringCardItem(
                    pagerState = pagerState,
                    page = page,
                    offsetX = horizontalOffsetPx,
                    rotationY = dynamicRotation + subtleWobble,
                    scale = scale,
                    isFrontFacing = isFrontFacing,
                    scope = scope,
                    onPageChange = navigateToCard,
                    painter = painter,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .graphicsLayer {
                            translationX = horizontalOffsetPx + hoverXOffset
                            translationY = verticalOffset + pageCenterY - centerY
                        }
                )
            }
        }
    }

    /**
     * Draws the painter into a fixed 175 by 245 dp card with a small spinner. The spinner is
     * emitted first, so the image, which fills the box at the same 175:245 ratio, is drawn over it
     * once loaded.
     */
    @Composable
    fun CardImage(painter: AsyncImagePainter, modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .size(width = 175.dp, height = 245.dp)
        ) {
            // Spinner stays behind the image while it loads
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(18.dp),
                strokeWidth = 2.dp
            )

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio( (175f/245f))
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
