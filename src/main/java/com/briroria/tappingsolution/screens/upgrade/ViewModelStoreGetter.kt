/*
 * Exposes the activity's view model store as a function object, read again on each call.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
