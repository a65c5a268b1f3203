/*
 * Handles taps for each control on the reminder screen, with one instance per control chosen by
 * kind. It reads and writes the fragment's public fields and binding directly. Depending on the
 * case, it opens a time picker preset to the current reminder, saves the reminder through the
 * presenter, or moves on to the pledge screen.
 */
package challenge.reminder

import android.view.View
import com.briroria.tappingsolution.R
import java.util.Calendar
import java.util.Date

class ReminderClickListener(
    private val fragment: ChallengeReminderFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0: back, 1: time picker, 2: save or continue, anything else: skip to the pledge
        when (kind) {
            0 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                val timePicker = TimePickerFragment()
                // Splits seconds since midnight into parts: 68700 gives hour 19, minute 5 and
                // second 0, set on today's date in the Calendar.
                val seconds = fragment.reminderSeconds.toLong()
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, (seconds / 3600).toInt())
                calendar.set(Calendar.MINUTE, (seconds % 3600 / 60).toInt())
                calendar.set(Calendar.SECOND, (seconds % 60).toInt())
                calendar.set(Calendar.MILLISECOND, 0)
                timePicker.date = calendar.time
                fragment.activity?.let { activity ->
                    timePicker.show(
                        activity.supportFragmentManager,
                        "Set Time"
                    )
                }
            }
            2 -> {
                // Captured before either branch, so both the presenter update and the pledge
                // bundle see the current switch state.
                fragment.reminderTime = if (fragment.binding.alarmSwitch.isChecked) 1 else 0
                // A case-insensitive match with the save string means edit mode, which is set when
                // pageNo is 1.
                if (fragment.binding.btnSaveContinue.text.toString().equals(
                        fragment.getString(R.string.save), true
                    )
                ) {
                    // If the user challenge or its id is null, nothing is saved and the screen
                    // does not navigate.
                    fragment.challenge?.userChallenge?.id?.toInt()?.let { challengeId ->
                        fragment.presenter.updateReminderTime(
                            challengeId, fragment.reminderTime, fragment.notificationEpoch
                        )
                    }
                } else {
                    fragment.openTappingPledge()
                }
            }
            else -> {
                fragment.openTappingPledge()
            }
        }
    }
}
