/*
 * Creates a new PrefsStore named for image quiz results on each call, using the given context.
 */
package com.fentavio.peltedor.data.managers.conditional

import android.content.Context
import app.prefs.PrefsStore

internal class ImageQuizResultsStoreProvider(
    private val context: Context,
) : () -> PrefsStore {
    override fun invoke(): PrefsStore = PrefsStore(context, "stryly-image-quiz-results")
}
