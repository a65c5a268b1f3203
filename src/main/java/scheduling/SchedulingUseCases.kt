package scheduling

import android.content.Context
import com.briroria.tappingsolution.data.repository.RalnoLioRepositoryImpl
import java.time.LocalTime

/** Whether the tapping reminder is switched on. */
class IsReminderEnabledUseCase(private val repository: RalnoLioRepositoryImpl) {
    suspend operator fun invoke(): Boolean = repository.isReminderEnabled() as Boolean
}

/** Stores the tapping reminder's time of day. */
class SaveReminderTimeUseCase(private val repository: RalnoLioRepositoryImpl) {
    suspend operator fun invoke(time: LocalTime) = repository.setReminderTime(time)
}

/** Stores the time and schedules the next reminder alarm from it. */
class ScheduleReminderUseCase(private val repository: RalnoLioRepositoryImpl, private val context: Context) {
    suspend operator fun invoke(time: LocalTime) {
        repository.setReminderTime(time)
        repository.scheduleReminder(context)
    }
}
