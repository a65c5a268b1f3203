/*
 * Returns the activity's ViewModelStore on every call, so view models resolved through it are
 * scoped to that activity.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
