package com.fentavio.peltedor.data.managers.processing

import app.peltedor.processing.PeltedorDataProcessor
import peltedor.log.StoryLogger

/**
 * Told when the feed's font has loaded or failed; the view is updated either way, a failure only
 * being logged.
 */
internal class FontLoadListener(
    private val manager: PeltedorDataProcessor,
    private val onFontsLoaded: () -> Unit
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) StoryLogger.warn("Font load failed for ${manager.peltedorInit.peltedorId}: ${error.message}")
        onFontsLoaded()
    }
}
