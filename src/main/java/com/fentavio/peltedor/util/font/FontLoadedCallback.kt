/*
 * Sets a loaded Typeface on the text view and then runs onLoaded, both inside a coroutine on the
 * main dispatcher, and invoke returns before either has happened.
 */
package com.fentavio.peltedor.util.font

import android.graphics.Typeface
import fonts.STRTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FontLoadedCallback(
    val view: STRTextView,
    val onLoaded: () -> Unit,
) : (Typeface) -> Unit {
    override fun invoke(typeface: Typeface) {
        // Apply the typeface on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            view.typeface = typeface
            // Runs only after the typeface is assigned, so onLoaded sees the view with its new
            // font.
            onLoaded()
        }
    }
}
