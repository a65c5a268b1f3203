/*
 * Draws a full-width row holding a single Material 3 icon button that calls the caller's back
 * handler on tap, with no title beside it.
 */
package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A bar with just a back arrow that runs onBackClick. */
@Composable
fun BackNavigationBar(onBackClick: () -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        // The "Back" label is literal text rather than a string resource.
        IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
    }
}
