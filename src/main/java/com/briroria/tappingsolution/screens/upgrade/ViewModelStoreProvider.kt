package com.briroria.tappingsolution.screens.upgrade

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Provides the view model store owned by the activity.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    /**
     * Reads the activity's store on every call instead of caching it.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
