/*
 * A use case that, when invoked, suspends until the repository's cancelReminder, given the held
 * context, returns.
 */
package alarms

import android.content.Context
import com.briroria.tappingsolution.data.repository.RalnoLioRepositoryImpl

/** Cancels the pending tapping reminder alarm. */
class CancelReminderUseCase(private val repository: RalnoLioRepositoryImpl, private val context: Context) {
    suspend operator fun invoke() = repository.cancelReminder(context)
}
