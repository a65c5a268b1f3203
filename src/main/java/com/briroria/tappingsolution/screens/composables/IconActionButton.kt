/*
 * Wraps one drawable in a Material 3 IconButton, so callers pass only the resource, tint, label
 * and tap action.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon button of one drawable (the card-deck header's share button). */
@Composable
fun IconActionButton(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    iconRes: Int,
    tint: Color,
    onClick: () -> Unit,
) {
    // The caller's modifier goes on the button, not the icon, so sizing and placement apply to the
    // whole touch target.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(iconRes), contentDescription = contentDescription, tint = tint)
    }
}
