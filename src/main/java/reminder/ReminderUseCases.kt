package reminder

import com.briroria.tappingsolution.data.repository.RalnoLioRepositoryImpl
import java.time.LocalTime

/** The tapping reminder's stored time of day (RalnoLioViewModel's first use case). */
class GetReminderTimeUseCase(private val repository: RalnoLioRepositoryImpl) {
    suspend operator fun invoke(): LocalTime = repository.getReminderTime()
}

/** Stores the tapping reminder's switch; scheduling is ScheduleReminderUseCase's. */
class SetReminderEnabledUseCase(private val repository: RalnoLioRepositoryImpl) {
    suspend operator fun invoke(enabled: Boolean) = repository.setReminderEnabled(enabled)
}
