package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.repositories.QuickTapsRepository
import kotlinx.coroutines.flow.Flow

class FetchQuickTapLibraryUseCase(
    private val repository: QuickTapsRepository,
) {

    /**
     * Each emission is a Result, so failures reach collectors as values rather than thrown errors.
     */
    operator fun invoke(forceRefresh: Boolean): Flow<Result<List<QuickTap>>> {
        return useCaseResultFlow {
            repository.fetchQuickTapOfTheDayLibrary(forceRefresh)
        }
    }
}
