package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailsListActivity : f.l_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberSaveable keeps the onboarding flag across configuration changes. Each
            // onOnboarding call flips it rather than setting it.
            var shouldShowOnboarding by rememberSaveable { mutableStateOf(false) }
            AppComposeTheme {
                DetailsListScreenContent(
                    shouldShowOnboarding = shouldShowOnboarding,
                    onBack = { finish() },
                    onOnboarding = {
                        shouldShowOnboarding = !shouldShowOnboarding
                    }
                )
            }
        }
    }
}
