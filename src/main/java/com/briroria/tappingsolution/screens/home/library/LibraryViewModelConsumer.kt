package com.briroria.tappingsolution.screens.home.library

/** The Library's one-argument callbacks by kind (written from LibraryContentComposable's call): kind 0 reports why the stories feed failed to load. */
class LibraryViewModelConsumer(private val viewModel: LibraryViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) = when (kind) {
        0 -> viewModel.analytics.trackPeltedorFailedToLoad(message)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
