package io

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** The shrinker's name for Hilt's DefaultViewModelFactories (what Hilt activity bases call). */
object t1 {
    /** DefaultViewModelFactories.getActivityFactory. */
    @JvmStatic
    fun u(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)
}
