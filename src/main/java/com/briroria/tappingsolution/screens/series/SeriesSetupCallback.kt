package com.briroria.tappingsolution.screens.series

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import handlers.WishlistHandler

class SeriesSetupCallback(
    private val activity: SeriesActivity,
) : WishlistHandler {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val id = p1 as Int
        val title = p2 as String
        val isChecked = p3 as Boolean
        val onRevert = p4 as Function0<*>
        // Launched in lifecycleScope, so the update is cancelled with the activity; invoke returns
        // before it finishes, and onRevert is passed through.
        activity.lifecycleScope.launch {
            activity.toggleSeriesFavorite(id, title, isChecked, onRevert as () -> Unit)
        }
        return Unit
    }
}
