package com.briroria.tappingsolution.screens.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import onboarding.CredentialsMarker
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for @AndroidEntryPoint CredentialsActivity (TutorialContextListener's
 * case 6), over AppCompatActivity as SettingsActivityBase is: it stands in for SettingsActivityBase
 * (held until P16). No fields are injected; the component must be the screen's (CredentialsMarker).
 */
abstract class Hilt_CredentialsActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /** Set once the activity is injected; injection runs at most once per instance. */
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as CredentialsMarker).javaClass
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
