package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.height
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerControls
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.DailyInspirationItem

/*
 * The daily inspiration activity's pieces that its screen names and no file has (written from
 * those calls). The pages read the activity's view model (the DI graph's, through the activity's
 * Hilt factory), as the screen hands them only their callbacks.
 */

/**
 * The activity's content (DailyInspirationContent's kinds 0 and 1): the app theme over the screen, its
 * texts in the theme's text colour; back goes through the activity's back handling.
 */
@Composable
fun DailyInspirationContent(activity: DailyInspirationActivity) {
    AppTheme.AppThemeFromPrefs {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
            DailyInspirationActivityScreen(activity.inspirationViewModel) { activity.onBackPressedDispatcher.onBackPressed() }
        }
    }
}

/** A page's top bar: a round back button and the title. */
@Composable
fun Header(
    title: String,
    leftIconRes: Int,
    leftIconContentDescription: String,
    leftIconClick: () -> Unit,
    leftIconRoundBackgroundColor: Color
) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = leftIconClick, modifier = Modifier.background(leftIconRoundBackgroundColor, CircleShape)) {
            Icon(painterResource(leftIconRes), contentDescription = leftIconContentDescription, modifier = Modifier.size(32.dp))
        }
        Text(title, Modifier.padding(start = 12.dp))
    }
}

/** The list page: the list's description, then each daily inspiration (DailyInspirationItem, the full width: its play sign at the end, not over the title). */
@Composable
fun SeeAllDailyInspirationsView(onInspirationClick: (DailyInspiration) -> Unit, modifier: Modifier) {
    val viewModel: DailyInspirationViewModel = viewModel()
    val resource = viewModel.fetchStateReadOnly.collectAsState().value
    LazyColumn(modifier) {
        item { Text(resource.data?.description.orEmpty(), Modifier.padding(vertical = 24.dp)) }
        items(resource.data?.dailyInspirationList.orEmpty()) { DailyInspirationItem(Modifier.fillMaxWidth().padding(vertical = 8.dp), it, viewModel) }
    }
}

/** The detail page's backdrop: a vertical gradient from primaryColor to secondaryColor behind content. */
@Composable
fun DailyInspirationBackgroundView(
    modifier: Modifier,
    primaryColor: Color,
    secondaryColor: Color,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier.background(Brush.verticalGradient(listOf(primaryColor, secondaryColor))), content = content)
}

/**
 * The detail page: the selected inspiration's title and author, its favourite toggle
 * (update-favorite) and the way to the whole list.
 */
@Composable
fun SeeDailyInspirationContent(seeAllDailyInspirationsClick: () -> Unit) {
    val viewModel: DailyInspirationViewModel = viewModel()
    val inspiration = viewModel.selectedInspirationState.collectAsState().value
    val isFavorite = viewModel.isFavoriteReadOnly.collectAsState().value
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(inspiration?.title.orEmpty())
        Text(inspiration?.author?.authorName.orEmpty())
        inspiration?.let { InspirationMiniPlayer(it) }
        Button(onClick = { viewModel.toggleFavorites(!isFavorite) {} }) {
            Text(stringResource(if (isFavorite) R.string.daily_inspiration_unfavorite else R.string.daily_inspiration_favorite))
        }
        Button(onClick = seeAllDailyInspirationsClick) { Text(stringResource(R.string.see_all_daily_inspirations)) }
    }
}

/**
 * The detail's play section: the mini player (MiniPlayerControls) on the activity's
 * MiniPlayerViewModel, loaded with [inspiration] (not started). Locked content does not play;
 * its tap marks the mini player visible, as the other version's play section does.
 */
@Composable
fun InspirationMiniPlayer(inspiration: DailyInspiration, model: MiniPlayerViewModel = viewModel()) {
    LaunchedEffect(inspiration.dailyReflectionId) {
        if (model.currentInspiration.value?.dailyReflectionId != inspiration.dailyReflectionId) model.play(inspiration, false)
    }
    val isPlaying by model.isPlaying.collectAsState()
    val isLocked by model.contentIsLocked.collectAsState()
    val positionMs by model.positionMs.collectAsState()
    val durationMs by model.durationMs.collectAsState()
    val style by model.playbackState.collectAsState()
    val progress by model.progress.collectAsState()
    MiniPlayerControls(
        isMediaPlaying = isPlaying,
        isMiniPlayerVisible = isLocked,
        elapsedSeconds = positionMs / 1000,
        durationSeconds = durationMs / 1000,
        playerState = style,
        progressFraction = progress,
        modifier = Modifier.height(44.dp),
        onPlayPauseClick = { if (!isLocked) model.togglePlayPause() },
        // The slider reports where a drag ended as a fraction of the length.
        onPlayPauseLongPress = { model.seekTo((it * durationMs).toLong()) },
        onNextClick = { model.setMiniPlayerVisible(true) },
    )
}
