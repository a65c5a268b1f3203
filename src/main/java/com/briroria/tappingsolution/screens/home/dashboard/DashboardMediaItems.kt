package com.briroria.tappingsolution.screens.home.dashboard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel
import com.briroria.tappingsolution.screens.series.SeriesActivity
import theme.cardShape
import theme.primaryText
import theme.secondaryText

// The dashboard's media tiles and series section (DashboardScreen calls them; written from its
// calls). A recent series opens its screen, as the first commit's MediaClickAction routes it.

/** A recommended session: its title and length. */
@Composable
fun RecommendedMediaItem(media: Session, dashboardViewModel: DashboardViewModel, context: Context) {
    MediaTile(media.title, "${(media.sessionLengthInSec ?: 0) / 60} min", Modifier)
}

/**
 * A recently played item ("featured for you"). A series opens SeriesActivity. A locked Quick Tap or card deck (not free, no
 * subscription) opens its limit dialog instead.
 */
@Composable
fun FeaturedMediaItem(
    media: TappingMedia,
    dashboardViewModel: DashboardViewModel,
    context: Context,
    cardDeckViewModel: CardDeckViewModel,
    seriesViewModel: SeriesViewModel,
    onQuickTapsLocked: () -> Unit,
    onCardDeckLocked: () -> Unit,
) {
    val locked = !media.isMediaFree && !dashboardViewModel.isSubscribed()
    MediaTile(media.mediaTitle, media.mediaAuthorName, Modifier.clickable {
        when {
            media.mediaType == MediaTypes.SERIES.value -> SeriesActivity.launch(context, media.mediaId, ScreenViewSource.RECENTS)
            locked && media.mediaType == "quick_tap" -> onQuickTapsLocked()
            locked && media.mediaType == "card_deck" -> onCardDeckLocked()
        }
    })
}

/** Shown when there is nothing recent: how many series the user follows. */
@Composable
fun SeriesSection(seriesCount: Int, navController: NavHostController) {
    Text(
        "$seriesCount",
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = MaterialTheme.colors.secondaryText
    )
}

@Composable
private fun MediaTile(title: String, subtitle: String, modifier: Modifier) {
    Column(
        modifier
            .width(160.dp)
            .background(MaterialTheme.colors.surface, MaterialTheme.shapes.cardShape)
            .padding(12.dp)
    ) {
        Text(title, color = MaterialTheme.colors.primaryText)
        Text(subtitle, color = MaterialTheme.colors.secondaryText)
    }
}
