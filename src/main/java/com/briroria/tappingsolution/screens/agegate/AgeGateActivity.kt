package com.briroria.tappingsolution.screens.agegate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint

/**
 * The age gate: LaunchActivity opens it when the age check finds that the user must verify their
 * age or is a minor without consent. Its content is AgeGateContent (AgeGateScreen in the app
 * theme); once the user is compliant it opens Home when logged in, Landing otherwise, and
 * finishes.
 */
@AndroidEntryPoint
class AgeGateActivity : Hilt_AgeGateActivity() {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModelDelegate: Lazy<AgeGateViewModel> = ViewModelLazy(
        AgeGateViewModel::class,
        ActivityViewModelSource(this, 1) as () -> ViewModelStore,
        ActivityViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
        ActivityViewModelSource(this, 2) as () -> CreationExtras,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val isLoggedIn = intent.getBooleanExtra(EXTRA_IS_LOGGED_IN, false)
        setContent { AgeGateContent(this, isLoggedIn, 0).invoke(currentComposer, 0) }
    }

    companion object {
        const val EXTRA_IS_LOGGED_IN = "is_logged_in"

        /** Opens the gate from any context (the launcher passes its application context). */
        @JvmStatic
        fun start(context: Context, isLoggedIn: Boolean) {
            val intent = Intent(context, AgeGateActivity::class.java)
                .putExtra(EXTRA_IS_LOGGED_IN, isLoggedIn)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
