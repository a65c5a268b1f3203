// Stands for the merged DispatchLambda's kind 3 (out of the build): a Library shortcut tap opens search on its term.
package com.briroria.tappingsolution.screens.home.library

import android.content.Context
import com.briroria.tappingsolution.enums.ScreenViewSource

class ShortcutSearchAction(private val viewModel: LibraryViewModel, private val context: Context) : (String) -> Unit {
    override fun invoke(term: String) {
        viewModel.analytics.trackSearchOpened(ScreenViewSource.LIBRARY)
        com.bumptech.glide.f_2.c0(context, term, ScreenViewSource.LIBRARY, true, true)
    }
}
