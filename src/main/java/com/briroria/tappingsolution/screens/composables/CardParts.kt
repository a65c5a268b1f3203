package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.R

/** The shade over a card's picture so its text reads: AppComposables' [AppComposables.RoundedBackground]. */
@Composable
fun CardGradientOverlay(modifier: Modifier) {
    AppComposables.RoundedBackground(modifier)
}

/**
 * A rounded bar in [trackColor] filled in the primary colour by [completed] out of [total]. A total of
 * 0 or less shows an empty bar; more completed than total shows a full one.
 */
@Composable
fun SessionProgressBar(modifier: Modifier, total: Int, completed: Int, trackColor: Color) {
    val fraction = if (total <= 0) 0f else (completed.toFloat() / total).coerceIn(0f, 1f)
    Box(modifier.clip(CircleShape).background(trackColor)) {
        Box(Modifier.fillMaxHeight().fillMaxWidth(fraction).clip(CircleShape).background(MaterialTheme.colorScheme.primary))
    }
}

/**
 * The heart on a card: filled when [selected]. A 38dp tappable circle holding a 22dp glyph, like the
 * cards' other favorite icons.
 */
@Composable
fun FavoriteButton(selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Icon(
        painter = painterResource(if (selected) R.drawable.ic_favorite else R.drawable.ic_favorite_white),
        contentDescription = stringResource(R.string.favorite_icon_cd),
        modifier = modifier
            .padding(8.dp)
            .size(38.dp)
            .clip(CircleShape)
            .clickable { onClick() }
            .padding(8.dp),
        tint = Color.Unspecified
    )
}
