/*
 * Creates a new PrefsStore named for quiz results on each call, using the given context.
 */
package com.fentavio.peltedor.data.managers.conditional

import android.content.Context
import app.prefs.PrefsStore

internal class QuizResultsStoreProvider(
    private val context: Context,
) : () -> PrefsStore {
    override fun invoke(): PrefsStore = PrefsStore(context, "stryly-quiz-results")
}
