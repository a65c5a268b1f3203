package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.models.tapping.LibraryContent
import kotlinx.coroutines.flow.Flow

class FetchQuickTapLibraryUseCase(
    private val repository: QuickTapsRepository,
) {

    /**
     * Each emission is a UseCaseResult, so failures reach collectors as values rather than thrown errors.
     */
    fun execute(forceRefresh: Boolean): Flow<UseCaseResult<LibraryContent?>> {
        return wrapUseCaseResult {
            repository.fetchLibraryContent(forceRefresh)
        }
    }
}
