/*
 * Opens a see-all screen for a QuickTapSource and renders it with Compose. Callers use start or
 * startWithSource, which put into intent extras the string from e_2().t, a deeplink flag, a
 * page-mode flag and a screen-source label. onCreate reads these back under the same keys and
 * turns the string into a QuickTapSource with e_2().i. It hands the source to the view model
 * before composing SeeAllContent inside ScaffoldComposable and ScreenScaffold.
 */
package com.briroria.tappingsolution.screens.home.see_all

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat

import com.briroria.tappingsolution.screens.composables.ScreenScaffold

import model.QuickTapSource

import ui.ScaffoldComposable

import seeall.SeeAllContent
import seeall.SeeAllPageMode
import seeall.SeeAllViewModel

import lo.e_2

class SeeAllScreenActivity :
    androidx.activity.ComponentActivity() {
    /**
     * Created lazily on first access, scoped to this activity and kept across configuration
     * changes.
     */
    private val viewModel by viewModels<SeeAllViewModel>()

    /**
     * Reads the see-all context from the intent extras, hands it to the view model, and tells the
     * view model when the screen was opened from a deeplink.
     */
    private fun readSeeAllContext(): QuickTapSource {
        // When the extra is absent, e_2().i receives null.
        val seeAllContext =
            e_2().i(intent.extras?.getString(KEY_SEE_ALL_SCREEN), QuickTapSource::class.java)

        viewModel.setSeeAllContext(seeAllContext)

        // The intent survives activity recreation, so this runs again on every onCreate that gets
        // the same intent.
        if (intent.getBooleanExtra(KEY_FROM_DEEPLINK, false)) {
            viewModel.handleDeeplink()
        }

        return seeAllContext
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false,
        )

        val seeAllContext = readSeeAllContext()
        // Read a second time here with the same false default, because readSeeAllContext returns
        // only the source.
        val fromDeeplink = intent.getBooleanExtra(KEY_FROM_DEEPLINK, false)
        // Defaults to true when the extra is missing, which matches start's IN_PROGRESS default.
        val isInProgress = intent.getBooleanExtra(KEY_IS_IN_PROGRESS, true)
        // Falls back to "Dashboard" for intents that were not built by startWithSource.
        val screenSource = intent.getStringExtra(KEY_SCREEN_SOURCE) ?: "Dashboard"

        setContent {
            ScaffoldComposable {
                ScreenScaffold {
                    SeeAllContent(
                        viewModel,
                        seeAllContext,
                        screenSource,
                        fromDeeplink,
                        isInProgress,
                    )
                }
            }
        }
    }

    companion object {
        private const val KEY_SEE_ALL_SCREEN = "SEE_ALL_SCREEN"
        private const val KEY_FROM_DEEPLINK = "FROM_DEEPLINK"
        private const val KEY_IS_IN_PROGRESS = "IS_IN_PROGRESS"
        private const val KEY_SCREEN_SOURCE = "SCREEN_SOURCE"

        fun start(
            context: Context,
            seeAllContext: QuickTapSource,
            fromDeeplink: Boolean = false,
            pageMode: SeeAllPageMode = SeeAllPageMode.IN_PROGRESS,
        ) {
            // For example, start(ctx, src, fromDeeplink = true) gives the label "Deeplink" and
            // keeps the IN_PROGRESS page mode.
            val screenSource = if (fromDeeplink) "Deeplink" else "Dashboard"
            startWithSource(context, seeAllContext, fromDeeplink, pageMode, screenSource)
        }

        fun startWithSource(
            context: Context,
            seeAllContext: QuickTapSource,
            fromDeeplink: Boolean,
            pageMode: SeeAllPageMode,
            source: String,
        ) {
            val intent =
                Intent(context, SeeAllScreenActivity::class.java).apply {
                    putExtra(KEY_SEE_ALL_SCREEN, e_2().t(seeAllContext))
                    putExtra(KEY_FROM_DEEPLINK, fromDeeplink)
                    // The page mode is reduced to a flag: IN_PROGRESS gives true and every other
                    // mode gives false.
                    putExtra(KEY_IS_IN_PROGRESS, pageMode == SeeAllPageMode.IN_PROGRESS)
                    putExtra(KEY_SCREEN_SOURCE, source)
                    // Needed so that startActivity works from a context that is not an Activity,
                    // such as the application context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context.startActivity(intent)
        }
    }
}
