package com.briroria.tappingsolution.screens.home.audiobooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AudiobooksFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is drawn entirely by Compose. The fragment only hosts AudiobooksScreen and
        // keeps no views of its own.
        return ComposeView(requireContext()).apply {
            setContent { AudiobooksScreen() }
        }
    }
}
