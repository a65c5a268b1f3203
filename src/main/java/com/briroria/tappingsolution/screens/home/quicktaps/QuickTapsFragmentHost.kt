package com.briroria.tappingsolution.screens.home.quicktaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * The Quick Taps tab of HomeActivity (written from its callers: QuickTapsContentLambda reads
 * [viewModel] and draws the quick taps screen in the app theme). Its view model comes from the
 * hosting Hilt activity's view-model factory.
 */
class QuickTapsFragment : Fragment() {

    val viewModel: QuickTapsViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { QuickTapsContentLambda(this@QuickTapsFragment, 1).invoke(androidx.compose.runtime.currentComposer, 1) }
        }
}
