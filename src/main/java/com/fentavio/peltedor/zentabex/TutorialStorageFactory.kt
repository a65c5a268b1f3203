/*
 * Creates a TutorialStorage bound to a fixed storage name; ShowRatingHintAnimation keeps its
 * "seen" flag in a TutorialStorage.
 */
package com.fentavio.peltedor.zentabex

import android.content.Context
import prefs.TutorialStorage

internal class TutorialStorageFactory(private val context: Context) : Function0<TutorialStorage> {

    override fun invoke(): TutorialStorage {
        return TutorialStorage(this.context, "stryly-tutorial-event")
    }
}
