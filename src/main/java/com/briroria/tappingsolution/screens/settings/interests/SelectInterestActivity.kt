package com.briroria.tappingsolution.screens.settings.interests

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.injection.ActivityComponent
import app.injection.HiltActivity
import app.theme.AppTheme
import com.briroria.tappingsolution.screens.settings.interests.composables.SelectInterestScreen
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The interests screen (written from its callers: the settings row, the deep link handler,
 * ActivityInjector's case 26 with SelectInterestMarker, FinishSelectInterestAction): the user's
 * categories with the picked ones marked; confirming saves the pick and closes the screen.
 */
@AndroidEntryPoint
class SelectInterestActivity : HiltActivity() {
    val viewModel: SelectInterestViewModel by viewModels()

    override fun inject(component: ActivityComponent) {
        (component as SelectInterestMarker).javaClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchInterests()
        setContent {
            AppTheme.AppThemeFromPrefs {
                val categories by viewModel.interests.collectAsState()
                val loading by viewModel.loading.collectAsState()
                BackHandler {
                    viewModel.trackInterestsBack()
                    finish()
                }
                SelectInterestScreen(categories, loading) { picked ->
                    viewModel.saveInterests(picked, { finish() }) { AppUtils.showErrorDialog(this, it) }
                }
            }
        }
    }

    companion object {
        /** Read by the deep-link dispatch before it opens a screen; nothing else. */
        const val DEFAULT_MODE = 0
    }
}
