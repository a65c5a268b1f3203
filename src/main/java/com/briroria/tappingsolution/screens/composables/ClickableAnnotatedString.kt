package com.briroria.tappingsolution.screens.composables

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * Used to register taps on clickable text in Composables
 */
fun Modifier.clickableAnnotatedString(
    textLayout: TextLayoutResult?,
    annotatedString: AnnotatedString,
    annotationClickMap: Map<String, () -> Unit>
): Modifier {
    // The detector is reinstalled whenever the layout changes, using the layout passed here.
    return this then Modifier.pointerInput(textLayout) {
        // Without a layout, tap offsets cannot be mapped to characters, so no tap detector is
        // installed.
        if (textLayout == null) return@pointerInput
        detectTapGestures { offset ->
            val position = textLayout.getOffsetForPosition(offset)
            // Every tag is checked, so one tap can fire several callbacks when annotations with
            // different tags overlap.
            annotationClickMap.entries.forEach { entry ->
                annotatedString.getStringAnnotations(
                    tag = entry.key,
                    start = position,
                    end = position
                ).firstOrNull()?.let {
                    entry.value.invoke()
                }
            }
        }
    }
}
