package com.briroria.tappingsolution.screens.home.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * The Library tab of HomeActivity (written from its callers: LibraryScreenContent reads
 * [viewModelLazy] and draws the library screen in the app theme). Its view model comes from the
 * hosting Hilt activity's view-model factory.
 */
class LibraryFragment : Fragment() {

    @JvmField
    val viewModelLazy: Lazy<LibraryViewModel> =
        viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { LibraryScreenContent(this@LibraryFragment, 0).invoke(androidx.compose.runtime.currentComposer, 1) }
        }
}
