/*
 * Passes forceRefresh to the repository's getCachedOrFetch and throws an Exception when it returns
 * null, so a returned GeneralInfo is never null.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.repositories.GeneralInfoRepository

class FetchGeneralInfoDataUseCase(
    val generalInfoRepository: GeneralInfoRepository
){
    suspend operator fun invoke(forceRefresh: Boolean): GeneralInfo {
        return generalInfoRepository.getCachedOrFetch(forceRefresh)
            ?: throw Exception("General Info is null")
    }
}
