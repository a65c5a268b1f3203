/*
 * Emits a full-size cropped background image and, as its sibling, a column with a title, three
 * path options and a Next button. How the two overlap is left to the caller's layout. The one
 * piece of state is the selected PathType: each option's click writes it, and each option reads it
 * back to set its selected flag. Both the Next button's visibility and the value passed to the
 * callback come from that same state.
 */
package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.PathOption
import theme.asapFontFamily

/**
 * Path selection screen showing a background image, a title and a column of path options.
 * Only one option can be selected at a time. Once a path is selected, the Next button
 * animates in.
 * @param onNext Invoked with the selected path when the user taps Next.
 */
@Composable
fun ChooseYourPathContent(
    onNext: (PathType) -> Unit
) {
    // Starts as null, so no option is highlighted and Next stays hidden; remember keeps it across
    // recompositions, though not across recreation of the activity.
    var selectedPath by remember { mutableStateOf<PathType?>(null) }

    // A null content description leaves the image out of accessibility, and Crop scales it to
    // cover the whole area at its own aspect ratio, trimming whatever overflows.
    Image(
        painter = painterResource(R.drawable.bg_landing_pick_your_path_screen),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
    ) {
        // Groups only the 84 dp top spacer and the title, so the title sits that far below the top
        // of the outer column.
        Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Spacer(modifier = Modifier.height(84.dp))

            Text(
                text = stringResource(R.string.choose_path_title),
                style = titleStyle,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

        Spacer(modifier = Modifier.height(40.dp))

        // The click assigns rather than toggles, so tapping a selected option again keeps it
        // selected, and nothing here clears the choice once it is made.
        PathOption(
            title = stringResource(R.string.beginner_challenge_title),
            subtitle = stringResource(R.string.beginner_challenge_subtitle),
            iconRes = R.drawable.sun_in_hand,
            onClick = { selectedPath = PathType.BEGINNER_CHALLENGE },
            selected = selectedPath == PathType.BEGINNER_CHALLENGE
        )

        Spacer(modifier = Modifier.height(16.dp))

        PathOption(
            title = stringResource(R.string.quick_tap_title),
            subtitle = stringResource(R.string.quick_tap_subtitle),
            iconRes = R.drawable.ic_quick_taps_white,
            onClick = { selectedPath = PathType.QUICK_TAP },
            selected = selectedPath == PathType.QUICK_TAP
        )

        Spacer(modifier = Modifier.height(16.dp))

        PathOption(
            title = stringResource(R.string.browse_title),
            subtitle = stringResource(R.string.browse_subtitle),
            iconRes = R.drawable.ic_tapping,
            onClick = { selectedPath = PathType.BROWSE },
            selected = selectedPath == PathType.BROWSE
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Only an enter transition is set; the button fades in and slides up together over 800 ms,
        // starting half its own height low, so a 48 px tall button starts 24 px down.
        AnimatedVisibility(
            visible = selectedPath != null,
            enter = fadeIn(animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing)) +
                slideInVertically(
                    animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
                    initialOffsetY = { it / 2 }
                )
        ) {
            // The safe call hands onNext the current value; a delegated local cannot be
            // smart-cast, so this avoids a forced non-null read.
            Button(onClick = { selectedPath?.let(onNext) }) {
                Text(text = stringResource(R.string.next))
            }
        }
    }
}

/**
 * Bold white centred 24 sp text whose wrapped lines sit 34 sp apart.
 */
private val titleStyle = TextStyle(
    fontSize = 24.sp,
    fontFamily = asapFontFamily,
    fontWeight = FontWeight.Bold,
    color = Color.White,
    textAlign = TextAlign.Center,
    lineHeight = 34.sp
)
