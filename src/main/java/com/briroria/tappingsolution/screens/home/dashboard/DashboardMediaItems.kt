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
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import theme.cardShape
import theme.primaryText
import theme.secondaryText

// The dashboard's media tiles and series section (DashboardScreen calls them; written from its
// calls). A tap on a recent item runs the first commit's MediaClickAction.

/** A recommended session: its title and length; a tap opens its details (as the library's recommended row does). */
@Composable
fun RecommendedMediaItem(media: Session, dashboardViewModel: DashboardViewModel, context: Context) {
    MediaTile(media.title, "${(media.sessionLengthInSec ?: 0) / 60} min", Modifier.clickable {
        SessionDetailsActivity.start(context, media.sessionId, SessionDetailsActivity.DEFAULT_INDEX)
    })
}

/** A recently played item ("featured for you") at [position]; a tap runs [MediaClickAction]. */
@Composable
fun FeaturedMediaItem(
    media: TappingMedia,
    dashboardViewModel: DashboardViewModel,
    context: Context,
    cardDeckViewModel: CardDeckViewModel,
    seriesViewModel: SeriesViewModel,
    quickTapsState: MutableState<Boolean>,
    cardDeckState: MutableState<Boolean>,
    position: Int,
) {
    MediaTile(media.mediaTitle, media.mediaAuthorName, Modifier.clickable(onClick = MediaClickAction(
        media, context, dashboardViewModel, cardDeckViewModel, seriesViewModel, quickTapsState, cardDeckState, position
    )))
}

/** Shows or hides the quick taps prompt (MediaClickAction's locked quick tap). */
fun updateQuickTapsVisibility(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

/** Shows or hides the card deck prompt (MediaClickAction's locked card). */
fun updateCardDeckVisibility(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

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
