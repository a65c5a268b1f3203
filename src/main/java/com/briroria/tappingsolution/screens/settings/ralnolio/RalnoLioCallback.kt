/*
 * Runs one of three actions on a RalnoLioActivity when invoked, chosen by callType: types 0 and 4
 * navigate to the path named in the activity's intent, type 1 schedules or skips the reminder
 * depending on where the screen was opened from, and any other type finishes the activity.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio

import java.util.Objects

class RalnoLioCallback(
    private val activity: RalnoLioActivity,
    private val callType: Int
) : () -> Unit {
    override fun invoke() {
        when (callType) {
            0, 4 -> {
                val intent = activity.intent
                // pathType is null when the extra is missing or names no PathType, and is passed
                // on as null.
                val pathType = parsePathType(intent)
                activity.navigateToPath(pathType)
            }

            1 -> {
                val intent = activity.intent
                val comeFrom = parseComeFromEnum(intent)
                val isReminderEnabled = activity.viewModel.isReminderEnabledFlow.value
                comeFrom.toString()
                Objects.toString(isReminderEnabled)
                // Ordinals follow the declaration order of RalnoLioComeFromEnum.
                when (comeFrom.ordinal) {
                    0 ->
                        if (activity.viewModel.isReminderEnabledFlow.value) {
                            if (activity.canScheduleReminder()) {
                                activity.scheduleReminder()
                            }
                        } else {
                            activity.viewModel.skipReminder()
                            // Type 5 reaches the else branch, so invoking this callback finishes
                            // the activity.
                            activity.handleSkippedReminder(RalnoLioCallback(activity, 5))
                        }

                    1 -> if (activity.canScheduleReminder()) {
                        activity.scheduleReminder()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> activity.finish()
        }
    }
}
