/*
 * Wraps reminder preference reads and writes, plus reminder scheduling, behind suspend functions.
 * Each function moves its single delegate call onto the injected dispatcher with withContext and
 * suspends the caller until that call returns. Preference values go through UserPreferenceManager,
 * and scheduling and cancelling go through ReminderManager with a Context the caller supplies.
 */
package com.briroria.tappingsolution.data.repository

import android.content.Context
import com.briroria.tappingsolution.managers.ReminderManager
import com.briroria.tappingsolution.managers.UserPreferenceManager
import java.time.LocalTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RalnoLioRepositoryImpl(
    private val userPreferenceManager: UserPreferenceManager,
    private val reminderManager: ReminderManager,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun setReminderEnabled(enabled: Boolean): Unit = withContext(dispatcher) {
        userPreferenceManager.setReminderEnabled(enabled)
    }

    suspend fun isReminderEnabled(): Any? {
        return withContext(dispatcher) {
            userPreferenceManager.isReminderEnabled()
        }
    }

    suspend fun setReminderTime(time: LocalTime): Unit = withContext(dispatcher) {
        userPreferenceManager.setReminderTime(time)
    }

    suspend fun getReminderTime(): LocalTime {
        return withContext(dispatcher) {
            userPreferenceManager.getReminderTime()
        }
    }

    /**
     * Any exception the manager throws propagates to the caller once withContext resumes.
     */
    suspend fun scheduleReminder(context: Context): Unit = withContext(dispatcher) {
        reminderManager.scheduleReminder(context)
    }

    suspend fun cancelReminder(context: Context): Unit = withContext(dispatcher) {
        reminderManager.cancelReminder(context)
    }
}
