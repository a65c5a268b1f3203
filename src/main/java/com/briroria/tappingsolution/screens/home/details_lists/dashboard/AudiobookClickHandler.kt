package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import android.content.Context
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity

/**
 * Handles navigation to the [AudiobookChaptersActivity] when an audiobook item is clicked.
 *
 * This class is invoked when a user selects an audiobook from the dashboard list.
 * It opens the audiobook chapters screen using the provided [context].
 *
 * @param context The [Context] used to launch the audiobook details screen.
 */
internal class AudiobookClickHandler(
    private val context: Context
) : (SubCategorySorted) -> Unit {

    /**
     * Launches the audiobook details screen with the selected [audiobook] data.
     *
     * @param audiobook The [SubCategorySorted] object representing the selected audiobook.
     */
    override fun invoke(audiobook: SubCategorySorted) {
        // Runs only with the audiobook that openAudiobook delivers on success; the tile's
        // TappingMedia is not passed on.
        AudiobookChaptersActivity.start(context, audiobook)
    }
}
