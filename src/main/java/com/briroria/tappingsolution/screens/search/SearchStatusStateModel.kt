package com.briroria.tappingsolution.screens.search

/**
 * The search status: the view model sets it under the names SearchStatus, SearchStatusIdle,
 * SearchStatusEmpty, SearchStatusError and SearchSuccessState; the screen reads it as
 * SearchStatusStateModel.
 */
sealed class SearchStatusStateModel {
    object Initial : SearchStatusStateModel()
    object NoSearchResult : SearchStatusStateModel()
    object NoSearchResultByTerm : SearchStatusStateModel()
    object Error : SearchStatusStateModel()
}

typealias SearchStatus = SearchStatusStateModel

val SearchStatusIdle = SearchStatusStateModel.Initial
val SearchStatusEmpty = SearchStatusStateModel.NoSearchResult
val SearchStatusError = SearchStatusStateModel.Error
