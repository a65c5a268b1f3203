package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.weight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.IconActionButton

/**
 * The frame of the card-deck screens: a top bar with the back button, the screen's own header
 * content and, when asked, the share button; the screen's content below it.
 */
@Composable
fun CardDeckScaffold(
    content: @Composable () -> Unit,
    navigateBackAction: () -> Unit,
    showShareButton: Boolean,
    topBarContent: @Composable () -> Unit = {},
    onShareClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = navigateBackAction) {
                Icon(painter = painterResource(R.drawable.ic_back_arrow), contentDescription = stringResource(R.string.card_deck_back))
            }
            Box(modifier = Modifier.weight(1f)) { topBarContent() }
            if (showShareButton) {
                IconActionButton(
                    contentDescription = stringResource(R.string.share),
                    iconRes = R.drawable.share_icon,
                    tint = Color.Unspecified,
                    onClick = onShareClick,
                )
            }
        }
        Box(modifier = Modifier.weight(1f)) { content() }
    }
}
