package challenge.reminder

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * The reminder's time picker, written from its caller (ReminderClickListener): opens at [date]'s
 * time and reports the pick to the hosting activity (JoinChallengeActivity forwards it).
 */
class TimePickerFragment : DialogFragment() {
    var date: Date = Date()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance().apply { time = date }
        return TimePickerDialog(
            requireActivity(), requireActivity() as TimePickerDialog.OnTimeSetListener,
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity()),
        )
    }
}
