/*
 * Hosts the suggestion screen: after the base onCreate, it hands itself and a lambda wrapping
 * SuggestTopicActivityContent(this, 0) to k_2.a.
 */
package com.briroria.tappingsolution.screens.settings.suggestion

import android.os.Bundle
import androidx.activity.compose.k_2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuggestTopicActivity : app.injection.HiltActivity() {
    /** No injected fields; the component must be the screen's (SuggestTopicContract, ActivityInjector's case). */
    override fun inject(component: app.injection.ActivityComponent) {
        (component as SuggestTopicContract).javaClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class's setup runs before the content is set.
        super.onCreate(savedInstanceState)

        k_2.a(
            this,
            androidx.compose.runtime.internal.a_2(SuggestTopicActivityContent(this, 0), 1181121268, true)
        )
    }
}
