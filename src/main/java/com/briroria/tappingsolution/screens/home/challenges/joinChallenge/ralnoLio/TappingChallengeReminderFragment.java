/*
 * Lets the user switch a challenge reminder on or off and pick its time, then either saves it or
 * carries it forward to the pledge step. The PAGE_NO argument chooses the mode. With 1, the user
 * is editing: the skip link is hidden, the button reads as save, and the stored switch state and
 * time are restored. Any other value keeps the 7:00 PM default, and continue passes the reminder
 * flag and epoch to TappingPledgeFragment. Every time change goes through setReminderTime, which
 * updates the label, timePickerMillis and notificationEpoch together, and the presenter is
 * attached only between onResume and onPause.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge.ralnoLio;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.screens.home.challenges.joinChallenge.tappingPledge.TappingPledgeFragment;
import com.squareup.picasso.Picasso;

import datetime.DateConversions;
import datetime.TimeZoneConversions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import clock.TimeSource;

import preferences.AppPreferences;

public class TappingChallengeReminderFragment extends Fragment
        implements View.OnClickListener, TimePickerDialog.OnTimeSetListener, ReminderPresenter.ReminderView
{
    @BindView(R.id.txtTimePicker)
    TextView txtTimePicker;

    @BindView(R.id.btnSaveContinue)
    Button btnSaveContinue;

    @BindView(R.id.txtSkipNow)
    TextView txtSkipNow;

    @BindView(R.id.backImageView)
    ImageView backImageView;

    @BindView(R.id.imgTapping)
    ImageView imgTapping;

    @BindView(R.id.alarmSwitch)
    SwitchCompat alarmSwitch;

    /**
     * Read from the CHALLENGES argument; supplies the reminder image, the title used for logging
     * and, when editing, the user's stored reminder settings.
     */
    private AllChallenges challenge;

    /**
     * Shared scratch calendar: restoreReminderState uses it to split the stored epoch into hour
     * and minute, and setReminderTime writes the chosen time into it.
     */
    private Calendar calendar = Calendar.getInstance();

    private String challengeId = "";
    private int pageNo = 0;
    /**
     * 1 if the alarm switch was on when saveReminder last ran, else 0; skipping passes the current
     * value, which is still 0 unless a save or continue already ran.
     */
    private int reminderEnabled = 0;

    /**
     * Time of day used to seed the picker, as the milliseconds a date-less time parse yields in
     * the default time zone; for 7:00 PM at a zero offset that is 19 × 3,600,000 = 68,400,000,
     * which fits in an int.
     */
    private int timePickerMillis = 0;
    /**
     * Reminder time in seconds since the epoch, for today's local date at the chosen hour and
     * minute; stays 0 until a time is picked or restored.
     */
    private long notificationEpoch = 0;

    /**
     * Created here so it exists before onResume attaches this view to it.
     */
    private ReminderPresenter reminderPresenter;

    //region Lifecycle Methods
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_setup_challenge_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        reminderPresenter = new ReminderPresenter();
        // Expects CHAL_ID, CHALLENGES and PAGE_NO in the arguments; the challenge must be present
        // because initViews reads from it at once.
        Bundle bundle = getArguments();
        challengeId = (String) bundle.get("CHAL_ID");
        challenge = (AllChallenges) bundle.getSerializable("CHALLENGES");

        pageNo = bundle.getInt("PAGE_NO");

        initViews();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Detaching here and re-attaching in onResume keeps the presenter bound only while the
        // fragment is in the foreground.
        reminderPresenter.detachView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        reminderPresenter.attachView(this);
    }
    //endregion

    private void initViews()
    {
        // Skips the image request when the URL is empty, leaving the layout's own image in place.
        if (!challenge.getChallengeReminderImage().isEmpty())
        {
            Picasso.get().load(challenge.getChallengeReminderImage()).into(imgTapping);
        }

        backImageView.setOnClickListener(this);
        txtTimePicker.setOnClickListener(this);
        btnSaveContinue.setOnClickListener(this);
        txtSkipNow.setOnClickListener(this);

        // Defaults for a new reminder; restoreReminderState overwrites them when editing.
        alarmSwitch.setChecked(false);
        txtTimePicker.setText("7:00 PM");

        try
        {
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date date = timeFormat.parse("7:00 PM");
            // Seeds the picker so it opens at 7:00 PM before anything is chosen; a parse failure
            // only logs and leaves the value at 0.
            timePickerMillis = (int) date.getTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        restoreReminderState(); //remember the state of reminder.
    }

    private void restoreReminderState()
    {
        // Only the editing flow (PAGE_NO 1) restores saved values; other pages keep the defaults
        // set in initViews.
        if (pageNo == 1)
        {
            txtSkipNow.setVisibility(View.INVISIBLE);
            // The button text also acts as the mode flag, because saveReminder compares it against
            // this same string to decide between saving and continuing.
            btnSaveContinue.setText(getString(R.string.save));
            if (challenge.getUserChallenge().getSetReminder() == 1)
                alarmSwitch.setChecked(true);
            else
                alarmSwitch.setChecked(false);

            // A stored epoch of zero or less means no time was saved, so fall back to 7:00 PM and
            // leave notificationEpoch at 0.
            if (challenge.getUserChallenge().getNotificationEpoch() <= 0)
            {

                txtTimePicker.setText("7:00 PM");

                try
                {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    Date date = timeFormat.parse("7:00 PM");
                    timePickerMillis = (int) date.getTime();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else
            {
                // The stored epoch is in seconds, so it is multiplied by 1000 for Calendar; only
                // its local hour and minute are kept, so setReminderTime rebuilds the reminder on
                // today's date.
                long reminderMillis = challenge.getUserChallenge().getNotificationEpoch() * 1000;
                calendar.setTimeInMillis(reminderMillis);
                int hr = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);

                setReminderTime(hr, min);
            }
        }
    }

    private void goToPledge()
    {
        // Replaces this screen in R.id.frame_layout and adds the transaction to the back stack, so
        // pressing back returns here.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("CHAL_ID", challengeId);
        bundle.putSerializable("CHALLENGES", challenge);
        bundle.putInt("PAGE_NO", pageNo);
        // TIME_REMINDER and CHALLENGE_NOTIFICATION_EPOCH carry this screen's choice forward
        // instead of saving it here.
        bundle.putInt("TIME_REMINDER", reminderEnabled);
        bundle.putLong("CHALLENGE_NOTIFICATION_EPOCH", notificationEpoch);

        TappingPledgeFragment fragment = new TappingPledgeFragment();
        fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.frame_layout, fragment, TappingPledgeFragment.class.getSimpleName()).addToBackStack(TappingPledgeFragment.class.getSimpleName()).commit();
    }

    private void saveReminder()
    {
        if (alarmSwitch.isChecked())
            reminderEnabled = 1;
        else
            reminderEnabled = 0;

        // Only the editing flow labels the button with R.string.save; there the presenter stores
        // the reminder against the user challenge id, otherwise the choice travels on to the
        // pledge screen.
        if (btnSaveContinue.getText().toString().equalsIgnoreCase(getString(R.string.save)))
        {
            //save the state of the reminder
            reminderPresenter.saveReminder(challenge.getUserChallenge().getId(), reminderEnabled, notificationEpoch);
        }
        else
        {
            goToPledge();
        }

    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnSaveContinue:

                // Logged as yes on every save or continue, before the action runs.
                AppPreferences.getInstance().logChallengeReminder(challenge.getOriginalChallengeTitle(), getString(R.string.yes));

                saveReminder();

                break;

            case R.id.txtSkipNow:

                goToPledge();

                break;

            case R.id.txtTimePicker:

                TimePickerFragment timePickerFragment = new TimePickerFragment();
                // Opens the picker at the last chosen time, or at the 7:00 PM default.
                timePickerFragment.initialDate = new Date(timePickerMillis);
                timePickerFragment.show(getActivity().getSupportFragmentManager(), "Set Time");

                break;

            case R.id.backImageView:

                //when editing an existing reminder record NO, otherwise YES

                if (pageNo == 1)
                    AppPreferences.getInstance().logChallengeReminder(challenge.getOriginalChallengeTitle(), getString(R.string.no));
                else
                    AppPreferences.getInstance().logChallengeReminder(challenge.getOriginalChallengeTitle(), getString(R.string.yes));

                getActivity().onBackPressed();

                break;
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // Picker callback; all state changes happen in setReminderTime, which restoreReminderState
        // also uses.
        setReminderTime(hourOfDay, minute);
    }

    private void setReminderTime(int hourOfDay, int minute)
    {
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat formatterConvert = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatterPretty = new SimpleDateFormat("hh:mm a");
            // Joins today's local date with the chosen time; hour 19 and minute 5 give the text
            // "<today> 19:5", which the yyyy-MM-dd HH:mm pattern accepts. Its seconds become
            // notificationEpoch.
            Date date = formatter.parse(DateConversions.toLocalDate(TimeZoneConversions.toLocalDateTime(new TimeSource().now())).toString() + " " + hourOfDay + ":" + minute);

            // Parses the time alone so the label and picker seed carry no date; 19:5 formats as
            // 07:05 PM in an English locale.
            Date dateConvert = formatterConvert.parse(hourOfDay + ":" + minute);
            txtTimePicker.setText(formatterPretty.format(dateConvert));

            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // Both parses run before any assignment, so if either one fails, the label, seed and
            // epoch all keep their previous values.
            timePickerMillis = (int) (dateConvert.getTime());
            notificationEpoch = date.getTime() / 1000;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * ReminderView callback; leaves this screen through the activity's back handling.
     */
    @Override
    public void navigateBack()
    {
        getActivity().onBackPressed();
    }
}
