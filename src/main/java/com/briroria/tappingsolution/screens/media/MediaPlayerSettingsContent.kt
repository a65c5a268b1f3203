/*
 * Supplies a media player settings row, callable like a composable lambda, whose label depends on
 * caption availability and whose tap runs the given callback.
 */
package com.briroria.tappingsolution.screens.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.SettingsTextItem

internal class MediaPlayerSettingsContent(
    private val hasCaptions: Boolean,
    private val captionsClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Only the label varies; both labels call captionsClick on tap.
        val text = if (hasCaptions) {
            stringResource(R.string.show_captions)
        } else {
            stringResource(R.string.show_transcript)
        }
        SettingsTextItem(text = text, onClick = { captionsClick() })
    }
}
