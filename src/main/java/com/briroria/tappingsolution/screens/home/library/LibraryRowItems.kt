package com.briroria.tappingsolution.screens.home.library

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.briroria.tappingsolution.models.tapping.LibraryContent

/**
 * The items of the library's session rows (written from LibraryContentComposable, which builds it
 * per row): kind 1 the popular sessions, kind 0 the recommended ones, each drawn by
 * LibraryMediaItemComposable of the same kind. No content yet gives an empty row.
 */
class LibraryRowItems(
    private val content: State<LibraryContent?>,
    private val viewModel: LibraryViewModel,
    private val context: Context,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val library = content.value
        val sessions = (if (kind == 1) library?.popularSessions else library?.recommendedSessions).orEmpty()
        val itemContent = LibraryMediaItemComposable(sessions, viewModel, context, kind)
        @Suppress("UNCHECKED_CAST")
        scope.items(sessions.size, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)
    }
}
