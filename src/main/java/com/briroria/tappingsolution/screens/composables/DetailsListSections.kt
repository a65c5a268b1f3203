package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/*
 * The section pieces the tapping lists (DetailsListScreen.kt) call by these names, written
 * from their calls on the kit's own composables.
 */

/** A list section's title with its count ([subtitle], shown when [showSubtitle]) and optional [icon]. */
@Composable
fun SectionHeader(title: String, icon: Int = 0, subtitle: String, subtitleColor: Color, showSubtitle: Boolean) {
    if (icon != 0) return SectionHeader(title, icon, false, if (showSubtitle) subtitle else null, subtitleColor)
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title)
        if (showSubtitle) Text(subtitle, color = subtitleColor)
    }
}

/** [items] in rows of [columns] cells, [spacing] apart. */
@Composable
fun <T> SectionContent(items: ArrayList<T>, modifier: Modifier, columns: Int, spacing: Dp, content: @Composable (T) -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing)) {
        items.chunked(columns).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(spacing)) { row.forEach { content(it) } }
        }
    }
}

/** Items from the top, with any room left over after the last one (the footer stays at the bottom). */
val BottomFooterArrangement: Arrangement.Vertical = object : Arrangement.Vertical {
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        with(Arrangement.Top) { arrange(totalSize, sizes, outPositions) }
}

/** The error sign with a retry button ([AppComposables.ErrorView]). */
@Composable
fun ErrorView(modifier: Modifier, onRetry: () -> Unit) =
    AppComposables.ErrorView(modifier, null, null, onRetry, currentComposer, 0, 6)
