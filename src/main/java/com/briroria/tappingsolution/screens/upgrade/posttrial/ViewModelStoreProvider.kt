/*
 * Supplies the activity's own view-model store, so view models obtained through it are scoped to
 * that activity.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
