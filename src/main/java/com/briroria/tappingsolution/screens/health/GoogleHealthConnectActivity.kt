/*
 * Hosts the Health Connect setup screen. In onCreate, under the app theme, Compose runs the view
 * model's initial load once and renders HealthConnectScreenContent, whose back action finishes the
 * activity. onResume reports one screen view for each activity instance. The companion helper
 * openHealthConnectSettings is shared with the action handlers and falls back to this app's
 * details page.
 */
package com.briroria.tappingsolution.screens.health

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import fq.b_2
import hq.c_2
import io.t1
import app.theme.AppTheme

/**
 * GoogleHealthConnectActivity - UI for Health Connect permissions and setup.
 *
 * This activity handles all Health Connect related states:
 * - Permissions already granted (disconnect)
 * - Request access (permissions not granted)
 * - Health Connect not installed
 */
@AndroidEntryPoint
class GoogleHealthConnectActivity : ComponentActivity(), c_2 {
    // Hilt's activity wiring (ActivityInjector's case 6): the component must be this screen's.
    @Volatile private var componentManager: b_2? = null
    /**
     * Guards the context-available listener so its body runs only on the first callback.
     */
    private var injected = false
    init { addOnContextAvailableListener { if (!injected) { injected = true; (generatedComponent() as HealthConnectMarker).javaClass } } }
    /**
     * Double-checked creation: the volatile read skips the lock once the field is set, and the
     * second check inside synchronized stops two threads from each creating an instance.
     */
    override fun componentManager(): b_2 = componentManager ?: synchronized(this) { componentManager ?: b_2(this).also { componentManager = it } }
    override fun generatedComponent(): Any? = componentManager().generatedComponent()
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = t1.u(this, super.defaultViewModelProviderFactory)

    val viewModel: GoogleHealthConnectViewModel by viewModels()
    private var screenViewTracked = false

    companion object {
        fun openHealthConnectSettings(context: Context) {
            try {
                val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
                // resolveActivity returns null when no installed app handles the Health Connect
                // settings action, so the app's own details page is opened instead.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    context.startActivity(fallbackIntent)
                }
            } catch (e: Exception) {
                // Any exception from resolving or starting either intent in the try leads here,
                // but an exception thrown by this second startActivity is not caught.
                Log.e("GoogleHealthConnectActivity", "Error opening Health Connect settings, using fallback", e)
                val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(fallbackIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // The app theme the first commit's content lambda wraps the screen in.
            AppTheme.AppThemeFromPrefs {
                // Keyed on Unit, so the load runs on the first composition and not again on
                // recomposition.
                LaunchedEffect(Unit) {
                    loadInitialHealthState()
                }
                HealthConnectScreenContent(
                    viewModel = viewModel,
                    onNavigateBack = { finish() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is a plain instance field, so coming back from the background does not report
        // again, but a recreated activity starts at false and reports once more.
        if (!screenViewTracked) {
            screenViewTracked = true
            viewModel.trackScreenViewed()
        }
    }
}
