package com.briroria.tappingsolution.screens.onboarding.attribution

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttributionActivity : Hilt_AttributionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing intent or extra gives an empty list, so the screen always gets a non-null list
        // of options.
        val sourceOptions = intent?.getStringArrayListExtra("attribution_options")?.toList().orEmpty()
        setContent {
            AttributionScreen(
                options = sourceOptions,
                onDismiss = { finish() },
            )
        }
    }
}
