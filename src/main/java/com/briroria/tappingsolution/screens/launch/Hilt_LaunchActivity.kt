package com.briroria.tappingsolution.screens.launch

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for @AndroidEntryPoint LaunchActivity: the activity component is built
 * once the context is available, and view models come from the Hilt view-model factory.
 */
abstract class Hilt_LaunchActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    private fun initSavedStateHandleHolder() {
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            if (holder.isInvalid) holder.setExtras(defaultViewModelCreationExtras)
            savedStateHandleHolder = holder
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun componentManager(): ActivityComponentManager {
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    /** LaunchActivity has no injected fields: injecting it builds its activity component. */
    protected open fun inject() {
        if (!injected) {
            injected = true
            generatedComponent()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
