package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The spacing between the rows of the in-progress and downloads lists. */
val ListItemArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp)

/** The full-screen loading state of the see-all lists (LoadingContent). */
@Composable
fun LoadingIndicator() = LoadingContent()
