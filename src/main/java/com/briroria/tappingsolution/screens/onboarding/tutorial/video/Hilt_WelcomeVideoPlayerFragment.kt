package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The base Hilt generates for @AndroidEntryPoint WelcomeVideoPlayerFragment: its view models from the host activity's Hilt factory. */
abstract class Hilt_WelcomeVideoPlayerFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
