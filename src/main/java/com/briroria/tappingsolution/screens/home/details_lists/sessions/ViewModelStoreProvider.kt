/*
 * Supplies the activity's view model store, reading the property anew on every invocation.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val owner: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
