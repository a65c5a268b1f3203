package com.briroria.tappingsolution.screens.settings.suggestion

import android.os.Bundle
import androidx.activity.compose.k_2
import dagger.hilt.android.AndroidEntryPoint
import f.l_2

/**
 * Hilt injects into this activity only because of this annotation.
 */
@AndroidEntryPoint
class SuggestTopicActivity : l_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        k_2.a(
            this,
            androidx.compose.runtime.internal.a_2(SuggestTopicActivityContent(this, 0), 1181121268, true)
        )
    }
}
