package com.briroria.tappingsolution.screens.webview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.models.mockfactory.PreviewComposable
import com.briroria.tappingsolution.screens.composables.AppComposables
import base.ActivitySetup
import base.BaseActivity
import app.theme.AppTheme

class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySetup.setUp(this)
        // Null when the extra is absent. The screen then loads nothing.
        val url = intent.getStringExtra("EXTRA_URL")
        setContent {
            // The app theme the first commit's content lambda wraps the screen in.
            AppTheme.AppThemeFromPrefs {
                // The lambda's top bar: back closes the screen, the title is the address (PreviewComposable kind 10).
                AppComposables.ToolbarWithPlayer(PreviewComposable(url, 10), { finish() }) { Box(Modifier.padding(it)) { WebViewScreen(url) } }
            }
        }
    }
}
