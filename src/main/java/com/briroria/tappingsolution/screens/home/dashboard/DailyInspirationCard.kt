/*
 * Builds the dashboard card for the daily inspiration. The card collects the selected inspiration
 * from DailyInspirationViewModel and loads it into MiniPlayerViewModel each time it changes. It
 * draws a header (title, quote title, player controls and a share button) above a call-to-action
 * row. The card holds one piece of UI state, a sharing flag: shareInspiration clears it when a
 * share begins and restores it when ShareUtils reports the launch, so taps on the header share
 * button are ignored in between. The call-to-action opens DailyInspirationActivity, then clears
 * the selection and resets the player.
 */
package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.analytics.BrazeManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.composables.IconActionButton as IconTextButton
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerControls
import com.briroria.tappingsolution.utils.ShareUtils
import com.briroria.tappingsolution.utils.noRippleClickable as composedClickable

import player.MiniPlayerSheet

import resources.R

import app.theme.AppColors.Zinc950 as CardBackground
import theme.ScreenHorizontalPadding as CardHorizontalPadding
import app.theme.AppTypography.latoFontFamily as LatoBold
import app.theme.AppTypography.headerFontFamily as Queensides
import theme.roundButton

/**
 * Renders the Daily Inspiration card on the dashboard: a header for the selected inspiration
 * with an embedded mini player, and a call to action that opens the full Daily Inspiration screen.
 */
@Composable
fun DailyInspirationCard(
    model: DailyInspirationViewModel = hiltViewModel(),
    miniPlayerViewmodel: MiniPlayerViewModel = hiltViewModel()
) {
    // Collected as Compose state so the header and the effect below follow every emission; a null
    // value hides the header but still shows the call-to-action.
    val selectedInspiration by model.selectedInspirationFlow.collectAsState()
    val context = LocalContext.current
    // Starts true so the first tap can share. It is remembered per composition, so it returns to
    // true if the card leaves and re-enters composition. shareInspiration sets it to false and
    // back to true through onLaunch.
    var isSharing by remember { mutableStateOf(true) }
    // Keyed on the inspiration, so the effect restarts for each new value and Compose cancels the
    // previous run's coroutine; clearing the selection from the call-to-action also restarts it
    // with null.
    LaunchedEffect(selectedInspiration) {
        miniPlayerViewmodel.loadInspiration(
            selectedInspiration,
            false
        )
        // Logged inside the effect, so a screen view is recorded each time the inspiration changes
        // rather than on every recomposition.
        miniPlayerViewmodel.logScreenViewed(screenName = "Dashboard Screen")
    }
    // The shadow comes before background and clip so it is drawn outside the rounded shape; the
    // clip then trims the header image to the card's corners.
    Column(
        modifier = Modifier
            .padding(horizontal = CardHorizontalPadding)
            .fillMaxWidth()
            .shadow(
                2.dp,
                MaterialTheme.shapes.medium
            )
            .background(
                color = CardBackground,
                shape = MaterialTheme.shapes.medium
            )
            .clip(MaterialTheme.shapes.medium)
    ) {
        selectedInspiration?.let {
            // The share lambda reads isSharing when it is invoked, so shareInspiration gets the
            // current value, and the callback writes the new value back into the card's state.
            DailyInspirationHeader(
                inspiration = it,
                isSharing = isSharing,
                onInspiration = { inspiration ->
                    shareInspiration(
                        context,
                        inspiration,
                        model,
                        isSharing,
                        onUpInspirationValue = {
                            isSharing = it
                        })
                }
            )
        }

        // The activity is started with the current analytics source before the selection is
        // cleared. Clearing it removes the header and re-keys the effect above, and resetPlayer
        // then resets the card's player.
        DailyInspirationCTA(
            onClick = {
                DailyInspirationActivity.start(
                    context,
                    AnalyticsTracker.getInstance().currentSource()
                )
                model.setSelectedInspiration(null)
                miniPlayerViewmodel.resetPlayer()
            }
        )
    }
}

/**
 * Displays the header image, inspiration text, embedded mini player controls and the share button.
 */
@Composable
private fun DailyInspirationHeader(
    inspiration: DailyInspiration,
    isSharing: Boolean,
    onInspiration: (DailyInspiration) -> Unit
) {
    // A fixed 200 dp box: the image fills it as a background and the column is layered over it.
    // The share button, added last, draws on top at the top-end corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
    ) {
        // Crop scales the image to cover the whole box and cuts off the overflow instead of
        // leaving empty bands.
        Image(
            painter = painterResource(id = R.drawable.daily_inspiration_header),
            contentDescription = "The Daily inspiration",
            modifier = Modifier
                .fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // SpaceAround spreads the title, the quote title and the player across the height; because
        // there is no bottom padding, the player sits near the lower edge.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DailyInspirationTitle()
            DailyInspirationSubtitle(inspiration)
            // The mini player is shown just below the quote.
            DailyInspirationMiniPlayer()
        }
        ShareButton(
            isSharing = isSharing,
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = {
                onInspiration(inspiration)
            }
        )
    }
}

@Composable
/** Draws the primary heading for the daily inspiration card. */
private fun DailyInspirationTitle() {
    Column(
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        // Both lines share a soft shadow shifted 10 px downward; shadow offset and blur are given
        // in pixels, not dp.
        Text(
            "The Daily",
            color = Color.White,
            fontFamily = Queensides,
            fontSize = 28.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.2f),
                    offset = Offset(0f, 10f),
                    blurRadius = 8f
                )
            )
        )
        // Uses the same size and shadow as the first line, but in bold italic with the second font
        // family, to contrast with the header font.
        Text(
            "Inspiration",
            color = Color.White,
            fontFamily = LatoBold,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center,
            fontSize = 28.sp,
            style = TextStyle(
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.2f),
                    offset = Offset(0f, 10f),
                    blurRadius = 8f
                )
            )
        )
    }
}

@Composable
/**
 * Shows the featured inspiration title below the heading.
 *
 * @param inspiration The inspiration being highlighted.
 */
private fun DailyInspirationSubtitle(inspiration: DailyInspiration?) {
    // A null inspiration renders an empty line that still takes its padding. Titles longer than
    // two lines are cut at the second line, because no overflow mode is set and the default clips.
    Text(
        inspiration?.title ?: "",
        color = Color.White,
        fontFamily = LatoBold,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
        maxLines = 2,
        modifier = Modifier
            .padding(top = 23.dp, bottom = 15.dp),
        style = TextStyle(
            shadow = Shadow(
                color = Color.Black.copy(alpha = 0.2f),
                offset = Offset(0f, 0f),
                blurRadius = 4f
            )
        ),
    )
}

@Composable
/** Hosts the embedded mini player controls for the daily inspiration. */
private fun DailyInspirationMiniPlayer(
    model: MiniPlayerViewModel = hiltViewModel()
) {
    // hiltViewModel here resolves through the same ViewModelStoreOwner and default key as the
    // card's parameter. In the usual setup this is therefore the same MiniPlayerViewModel instance
    // that loadInspiration fed.
    val isExpanded by model.expandedFlow.collectAsState()
    val appSessions by model.appSessionsFlow.collectAsState()
    val isFreeTrialEligible by model.freeTrialEligibleFlow.collectAsState()

    val totalDurationMillis by model.durationMsFlow.collectAsState()
    val progress by model.progressFlow.collectAsState()
    val isPlaying by model.isPlayingFlow.collectAsState()
    val isContentLocked by model.contentLockedFlow.collectAsState()
    val positionMillis by model.positionMsFlow.collectAsState()
    val playerUiState by model.playerUiStateFlow.collectAsState()
    // The sheet is composed only while expanded. Collapse and close both just clear the expanded
    // flag, so either one removes it, and isVisible hides it for users eligible for a free trial.
    if (isExpanded) {
        MiniPlayerSheet(
            iconResId = appSessions,
            collapseMiniPlayer = { model.setExpanded(false) },
            closeMiniPlayer = { model.setExpanded(false) },
            isVisible = isFreeTrialEligible.not()
        )
    }
    // onProgressChange gets a fraction of the track, stores it and converts it to a position: 0.25
    // of 120000 ms gives 30000 ms, with toLong truncating any fraction of a millisecond. The
    // height is pinned to 44 dp to fit inside the header box.
    MiniPlayerControls(
        isPlaying = isPlaying,
        isContentLocked = isContentLocked,
        positionMillis = positionMillis,
        totalDurationMillis = totalDurationMillis,
        playerUiState = playerUiState,
        progress = progress,
        modifier = Modifier
            .height(44.dp),
        onProgressChange = {
            model.setSeekProgress(it)
            model.setPositionMs((totalDurationMillis * it).toLong())
        },
        onTogglePlayback = {
            model.togglePlayback()
        },
        onSeekTo = {
            model.seekTo(it)
        },
        onExpandClick = {
            model.setExpanded(true)
        },
        onShareClick = {
            model.share()
        }
    )
}

/** Call-to-action row that opens the full Daily Inspiration activity. */
@Composable
private fun DailyInspirationCTA(
    onClick: () -> Unit
) {
    // The whole row and the icon button both call onClick, so tapping either one opens the screen.
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .composedClickable(onClick),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts all the width left after the 40 dp button and its padding;
        // each text is one line and ends in an ellipsis if too long.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(
                    R.string.daily_inspiration_cta_title
                ),
                color = Color.White,
                fontFamily = LatoBold,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = stringResource(
                    R.string.daily_inspiration_cta_subtitle
                ),
                color = Color.White,
                fontFamily = LatoBold,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The background is drawn before the clip, so the translucent circle takes the round
        // button shape directly.
        IconTextButton(
            modifier = Modifier
                .padding(8.dp)
                .size(40.dp)
                .background(
                    color = Color.White.copy(alpha = 0.3f),
                    shape = MaterialTheme.shapes.roundButton
                )
                .clip(MaterialTheme.shapes.roundButton),
            iconRes = R.drawable.cta_icon,
            tint = Color.White,
            onClick = {
                onClick()
            }
        )
    }
}

@Composable
/** Share button that forwards clicks only while sharing is allowed. */
private fun ShareButton(
    isSharing: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    IconTextButton(
        modifier = modifier
            .padding(8.dp)
            .size(45.dp)
            .background(color = Color.Transparent, shape = MaterialTheme.shapes.roundButton)
            .clip(MaterialTheme.shapes.roundButton),
        contentDescription = stringResource(
            R.string.share
        ),
        iconRes = R.drawable.share_icon,
        tint = Color.White,
        onClick = {
            if (isSharing) {
                // The flag is checked at click time: while a share is in progress the tap is
                // dropped silently, and the button looks the same as when enabled.
                onClick()
            }
        }
    )
}

/**
 * Shares the inspiration through ShareUtils and records analytics events.
 *
 * @param context The context used to trigger the share.
 * @param inspiration The inspiration being shared.
 * @param model The ViewModel notified when a share starts.
 * @param isSharing Whether a share operation is currently allowed.
 * @param onUpInspirationValue Receives false when the share starts and true when it finishes.
 */
private fun shareInspiration(
    context: Context,
    inspiration: DailyInspiration,
    model: DailyInspirationViewModel,
    isSharing: Boolean,
    onUpInspirationValue: (Boolean) -> Unit
) {
    // Guards against overlapping shares; when the flag is false nothing happens, and no analytics
    // are sent either.
    if (isSharing) {
        // The flag is cleared before anything else so that taps during the rest of this call are
        // ignored.
        onUpInspirationValue(false)
        model.setReadyForDisplay(true)
        BrazeManager.getInstance().setSharing(true)
        BrazeManager.getInstance().trackShareStarted()
        // onLaunch is the only path that sets the flag back to true; if ShareUtils never invokes
        // it, the button stays inert until the card's state is recreated.
        ShareUtils.share(
            context,
            inspiration.title,
            inspiration.deeplinkUrl,
            inspiration.deeplinkImageUrl,
            onLaunch = {
                onUpInspirationValue(true)
            }
        )
        // These events come after the share call and do not wait for onLaunch, so they are sent as
        // soon as share returns.
        AmplitudeManager.getInstance().trackInspirationShared(inspiration)
        // Premium is reported only when isPremium converts to 1; a null value counts as not
        // premium.
        BrazeManager.getInstance().trackDailyInspirationShared(
            inspiration.dailyReflectionId,
            inspiration.title,
            screenName = "Dashboard",
            inspiration.isPremium?.toInt() == 1
        )
    }
}
