/*
 * Wraps a preview's content in a column headed by a full-width banner that shows the given title,
 * so each rendered preview carries a label. The banner takes its colours from the current
 * MaterialTheme primary colour and its font from AppTypography. The caller's content is drawn
 * unchanged below it.
 */
package com.briroria.tappingsolution.models.mockfactory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.theme.AppTypography

@Composable
fun PreviewWrapper(
    title: String,
    content: @Composable () -> Unit
) {
    // The Column stacks its children in call order, which puts the banner first.
    Column {
        // Preview identifier
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
        ) {
            // The text uses the full primary colour over a 10% alpha tint of the same colour, so
            // label and background share one hue in any theme.
            Text(
                text = "📱 PREVIEW: $title",
                modifier = Modifier.padding(8.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.asapFontFamily
                )
            )
        }
        // Content is invoked after the Surface inside the Column, so it always lays out beneath
        // the banner.
        content()
    }
}

/**
 * The titled banner of [PreviewWrapper] alone, with the caller's composer (PreviewComposable's kind
 * 0 calls it for a preview's title).
 */
fun renderPreviewTitle(title: String?, composer: androidx.compose.runtime.Composer, changed: Int): Any =
    androidx.compose.runtime.g_2.composed(composer) { PreviewWrapper(title.toString()) {} }
