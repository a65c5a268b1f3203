/*
 * Adapts the untyped wishlist handler to toggleSeriesFavorite by casting each argument to its
 * expected type. The toggle runs in a coroutine on the activity's lifecycleScope, so invoke
 * returns Unit at once and the work is cancelled with the activity.
 */
package com.briroria.tappingsolution.screens.series

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import handlers.WishlistHandler

class SeriesSetupCallback(
    private val activity: SeriesActivity,
) : WishlistHandler {
    override fun invoke(idObject: Any?, titleObject: Any?, isCheckedObject: Any?, onRevertObject: Any?): Any? {
        val id = idObject as Int
        val title = titleObject as String
        val isChecked = isCheckedObject as Boolean
        val onRevert = onRevertObject as Function0<*>
        activity.lifecycleScope.launch {
            activity.toggleSeriesFavorite(id, title, isChecked, onRevert as () -> Unit)
        }
        return Unit
    }
}
