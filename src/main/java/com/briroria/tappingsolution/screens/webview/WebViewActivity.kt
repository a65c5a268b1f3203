package com.briroria.tappingsolution.screens.webview

import android.os.Bundle
import androidx.activity.compose.setContent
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
                WebViewScreen(url)
            }
        }
    }
}
