/*
 * Chooses an onboarding quick-tap video id by hour of day, taking it from general info when
 * available and otherwise from fixed ids.
 */
package com.briroria.tappingsolution.usecases

import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import java.util.Calendar

class GetTimeBasedVideoIdUseCase(
    private val generalInfoRepository: GeneralInfoRepository,
    private val calendarProvider: () -> Calendar = { Calendar.getInstance() }
) {
    suspend operator fun invoke(): Int {
        // Any repository failure becomes null, so the fixed ids apply.
        val generalInfo = runCatching {
            generalInfoRepository.getCachedOrFetch(false)
        }.getOrNull()

        val hour = calendarProvider().get(Calendar.HOUR_OF_DAY)
        val isDaytime = isDaytimeHour(hour)

        // Fall back to built-in video ids when general info is unavailable
        return if (isDaytime) {
            generalInfo?.onboardingDayQuickTapId ?: 19
        } else {
            generalInfo?.onboardingNightQuickTapId ?: 70
        }
    }

    // Inclusive range: hour 14 is day, 15 is night.
    fun isDaytimeHour(hour: Int): Boolean = hour in 4..14
}
