package com.briroria.tappingsolution.screens.home.library

/** The Library's no-argument callbacks by kind (written from LibraryContentComposable's call): kind 2 gives the stories feed the user's id. */
class LibraryViewModelAction(private val viewModel: LibraryViewModel, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> viewModel.userManager.userFlow.value?.userId?.toString().orEmpty()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
