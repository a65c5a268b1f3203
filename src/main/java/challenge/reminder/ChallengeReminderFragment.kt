/*
 * Runs one screen where a user picks a daily reminder time for a challenge and switches the
 * reminder on or off. Arguments from the bundle seed the state, and showReminderTime is the one
 * place that turns a picked or stored time into the label, reminderSeconds and notificationEpoch.
 * ReminderClickListener reads those fields when buttons are tapped. It either has the presenter
 * update the reminder or forwards the fields in a bundle to TappingPledgeFragment. The presenter's
 * callbacks point at this fragment only while it is resumed.
 */
package challenge.reminder

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge.TappingPledgeFragment
import com.briroria.tappingsolution.services.media.ChallengeReminderPresenter
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSetupChallengeTimeBinding
import util.StringUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import javax.inject.Inject

@AndroidEntryPoint
class ChallengeReminderFragment : Hilt_ChallengeReminderFragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * Set from the "CHAL_ID" argument and passed on unchanged to the pledge screen.
     */
    var challengeId = 0

    var challenge: Challenge? = null

    /**
     * A value of 1 puts the screen in edit mode: the skip link is hidden and the button shows the
     * save text. Any other value means the join flow.
     */
    var pageNo = 0

    /**
     * A 0/1 flag for the alarm switch, written by the save/continue click just before it is used.
     */
    var reminderTime = 0

    /**
     * Time of day in seconds since midnight, for example 68700 for 19:05. It is used to preset the
     * picker dialog.
     */
    var reminderSeconds: Int = 0

    /**
     * Epoch seconds, not milliseconds, of the chosen time on the date held in today.
     */
    var notificationEpoch: Long = 0

    @Inject
    lateinit var presenter: ChallengeReminderPresenter

    /**
     * Taken from the device's default time zone when the fragment is constructed.
     */
    val zoneId = ZoneId.of(TimeZone.getDefault().id)

    /**
     * Fixed at construction, so every epoch built here uses this date even if the screen stays
     * open past midnight.
     */
    val today = LocalDate.now(zoneId)

    lateinit var binding: FragmentSetupChallengeTimeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSetupChallengeTimeBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing callbacks here and setting them in onResume means the presenter refers to this
        // fragment only while it is in the foreground.
        presenter.callbacks = null
    }

    override fun onResume() {
        super.onResume()
        presenter.callbacks = this
    }

    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        val time = LocalTime.of(hourOfDay, minute)
        // Combines the picked time with today's date so showReminderTime can derive both the label
        // and the epoch.
        val dateTime = LocalDateTime.of(today, time)
        showReminderTime(dateTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            challengeId = getInt("CHAL_ID", 0)
            challenge = StringUtils.readChallenge(this) as Challenge?
            pageNo = getInt("PAGE_NO", 0)
        }
        // Load image
        AppUtils.loadImage(binding.imgTapping, challenge?.challengeReminderImage ?: "")

        binding.clJoinChallenge.imgBack.setOnClickListener(ReminderClickListener(this, 0))
        binding.txtTimePicker.setOnClickListener(ReminderClickListener(this, 1))
        binding.btnSaveContinue.setOnClickListener(ReminderClickListener(this, 2))
        binding.txtSkipNow.setOnClickListener(ReminderClickListener(this, 3))

        // Defaults are switch off and 7:00. In edit mode the block below overrides them from the
        // stored user challenge.
        binding.alarmSwitch.isChecked = false

        val time = LocalTime.of(7, 0)
        val dateTime = LocalDateTime.of(today, time)
        showReminderTime(dateTime)

        if (pageNo == 1) {
            binding.txtSkipNow.visibility = View.INVISIBLE
            // The click listener compares this label text to tell save apart from continue, so the
            // text and that check must stay in sync.
            binding.btnSaveContinue.text = getString(R.string.save)
            // Check and set reminder time
            challenge?.userChallenge?.apply {
                binding.alarmSwitch.isChecked = setReminder?.toInt() == 1
                // Inside apply, notificationEpoch resolves to the user challenge's nullable stored
                // value, not the fragment field. A null or non-positive value falls back to 7:00.
                val notiTime = notificationEpoch ?: 0
                if (notiTime <= 0) {
                    val dateTime = LocalDateTime.of(today, LocalTime.of(7, 0))
                    showReminderTime(dateTime)
                } else {
                    // The stored value is in seconds, so it is multiplied by 1000 for ofEpochMilli
                    // and then shown in the device zone.
                    val localTime = Instant.ofEpochMilli((notificationEpoch ?: 0) * 1000)
                        .atZone(zoneId).toLocalDateTime()
                    showReminderTime(localTime)
                }
            }
        }
    }

    /**
     * For 19:05 the label is "19:05" on a 24-hour device and "07:05 PM" otherwise. reminderSeconds
     * becomes 68700. Any formatting error is only logged, and the previous field values are kept.
     */
    fun showReminderTime(localDateTime: LocalDateTime) {
        try {
            val patterPattern = if (DateFormat.is24HourFormat(binding.root.context))
                DateTimeFormatter.ofPattern("HH:mm") else DateTimeFormatter.ofPattern("hh:mm a")
            val formattedDate = localDateTime.format(patterPattern)
            binding.txtTimePicker.text = formattedDate
            reminderSeconds = localDateTime.toLocalTime().toSecondOfDay()
            notificationEpoch = localDateTime.atZone(zoneId).toEpochSecond()
        } catch (e: Exception) {
            Log.e("TappingChallengeReminder", "Error Parsing dates and times", e)
        }
    }

    fun openTappingPledge() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.apply {
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            val bundle = Bundle()
            bundle.putInt("CHAL_ID", challengeId)
            bundle.putSerializable("CHALLENGES", challenge)
            bundle.putInt("PAGE_NO", pageNo)
            bundle.putInt("TIME_REMINDER", reminderTime)
            bundle.putLong("CHALLENGE_NOTIFICATION_EPOCH", notificationEpoch)
            val fragment = TappingPledgeFragment()
            fragment.arguments = bundle
            transaction.replace(
                R.id.frame_layout, fragment,
                TappingPledgeFragment::class.java.simpleName
            )
            // Adding to the back stack lets back navigation return to this reminder screen.
            transaction.addToBackStack(TappingPledgeFragment::class.java.simpleName)
            transaction.commit()
        }
    }
}
