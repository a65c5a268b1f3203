/*
 * Screen for a daily tapping reminder: it shows the stored reminder time and on/off state, lets
 * the user pick a new time, and keeps a repeating daily AlarmManager broadcast to AlarmReceiver in
 * step with those choices. onCreate binds the views, then setupViews restores state into calendar
 * and builds the alarmManager and pendingIntent that both the switch listener and onTimeSet reuse.
 * The shared calendar holds the time the alarm is scheduled from, while FeatureFlags persists that
 * time and the enabled flag. Each toggle is also reported to AnalyticsTracker and AppPreferences.
 */
package com.briroria.tappingsolution.screens.settings.tapping_reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.receivers.AlarmReceiver;

import dialogs.TimePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import config.FeatureFlags;

import managers.AnalyticsTracker;
import managers.AppPreferences;

public class RalnoLioActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {
  /**
   * Built in setupViews with request code 100 and the same AlarmReceiver intent, so each
   * setRepeating call replaces the earlier alarm for it and cancel removes it.
   */
  PendingIntent pendingIntent;
  AlarmManager alarmManager;
  Intent intent;
  /**
   * Time the reminder is scheduled from; filled from the stored time in setupViews, reset in
   * onTimeSet, and read whenever the alarm is set.
   */
  Calendar calendar = Calendar.getInstance();
  boolean timeSet = false;
  @BindView(R.id.selectTime)
  TextView selectTime;
  @BindView(R.id.notificationSwitch)
  Switch notificationSwitch;
  @BindView(R.id.actionBarLayout)
  ConstraintLayout actionBarLayout;
  @BindView(R.id.tvTitle)
  AppCompatTextView toolbarTitle;
  @BindView(R.id.backButton)
  ImageButton toolbarBackButton;
  @BindView(R.id.searchButton)
  ImageButton toolbarSearchButton;
  @BindView(R.id.settingsButton)
  ImageButton toolbarSettingsButton;

  private void setupListeners() {
    selectTime.setOnClickListener(this::showTimePicker);
  }

  private void showTimePicker(View view) {
    TimePickerFragment timePicker = new TimePickerFragment();
    timePicker.show(getSupportFragmentManager(), "Set Time");
  }

  /**
   * CLEAR_TOP with SINGLE_TOP reuses an instance already on top of the stack instead of stacking a
   * second copy.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, RalnoLioActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * Pass true when context is not an Activity, since starting an activity from such a context
   * needs FLAG_ACTIVITY_NEW_TASK.
   */
  public static void launchWithOptionalNewTask(Context context,
      boolean shouldLaunchInNewTask) {
    Intent intent = new Intent(context, RalnoLioActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (shouldLaunchInNewTask) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private void setupViews() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().f();
    }

    getWindow().setStatusBarColor(
        getResources().getColor(
            MyApp.isDarkMode() ? R.color.dark_mode_primary : R.color.status_bar_color));

    actionBarLayout.setBackgroundResource(MyApp.isDarkMode() ? R.color.dark_mode_primary
        : R.color.white);

    toolbarTitle.setText(R.string.tapping_reminder);

    toolbarBackButton.setVisibility(View.VISIBLE);
    toolbarSearchButton.setVisibility(View.GONE);
    toolbarSettingsButton.setVisibility(View.GONE);

    // A stored time of 0 falls back to now. Hour and minute are rebuilt as text and reparsed to
    // show them in 12-hour form, e.g. 21 and 5 give "21:5", which parses under HH:mm and prints as
    // 09:05 PM in an English locale; any failure is only logged and the label keeps its layout
    // text.
    try {
      long ts = FeatureFlags.getReminderTime();

      if (ts == 0) ts = System.currentTimeMillis();

      calendar.setTimeInMillis(ts);

      String dateStr = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);

      SimpleDateFormat stf = new SimpleDateFormat("HH:mm");

      SimpleDateFormat st = new SimpleDateFormat("hh:mm a");

      selectTime.setText(st.format(stf.parse(dateStr)));
    } catch (Exception e) {
      e.printStackTrace();
    }


    // The switch is set before its listener is attached below, so restoring the saved state
    // neither reschedules the alarm nor logs a toggle.
    boolean isEnabled = FeatureFlags.isReminderEnabled();

    notificationSwitch.setChecked(isEnabled);

    // Send the user to the system settings when notifications are turned off for the app
    if (areNotificationsDisabled()) {
      Intent intent = new Intent();
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
      } else {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
      }

      startActivity(intent);
    }

    intent = new Intent(this, AlarmReceiver.class);

    // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get FLAG_UPDATE_CURRENT alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

    // Persists the new state first, then either schedules a daily RTC_WAKEUP alarm starting at
    // calendar's time or cancels it. The shown time is logged as the description only when turning
    // on; turning off logs an empty description.
    notificationSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
      FeatureFlags.setReminderEnabled(b);
      if (b) {
        AnalyticsTracker.getInstance().setReminderDisabled(Boolean.FALSE);
        AnalyticsTracker.getInstance().setReminderActive(Boolean.TRUE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
      } else {
        AnalyticsTracker.getInstance().setReminderDisabled(Boolean.TRUE);
        AnalyticsTracker.getInstance().setReminderActive(Boolean.FALSE);
        alarmManager.cancel(pendingIntent);
      }
      String isTrue = b ? "TRUE" : "FALSE";
      String description = "";
      if(b && selectTime != null){
        description = selectTime.getText().toString();
      }
      AppPreferences.getInstance().logReminderToggled(isTrue, description);
      AnalyticsTracker.getInstance().updateReminderState(b);
    });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The action bar's home/up item is handled the same way as the system back key.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * True when notifications for this app are switched off in the system settings.
   */
  private boolean areNotificationsDisabled() {
    return !NotificationManagerCompat.from(this).areNotificationsEnabled();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tapping_reminder);
    // Views must be bound before setupViews reads them, and setupViews must run before
    // setupListeners and before any toggle or time pick that uses alarmManager and pendingIntent.
    ButterKnife.bind(this);
    setupViews();
    setupListeners();
  }

  @OnClick(R.id.backButton)
  public void onToolbarBackPressed() {
    finish();
  }

  /**
   * Takes the picked time, shows it with the same 12-hour formatting as setupViews, moves calendar
   * to the next occurrence of that time and stores it. The alarm is rescheduled only if the
   * reminder is enabled; otherwise only the stored time changes.
   */
  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    timeSet = true;

    try {
      String dateStr = hourOfDay + ":" + minute;

      SimpleDateFormat stf = new SimpleDateFormat("HH:mm");

      SimpleDateFormat st = new SimpleDateFormat("hh:mm a");

      selectTime.setText(st.format(stf.parse(dateStr)));

      // The date is set to today, or to tomorrow if the chosen time of day has already passed.
      // Seconds are zeroed so the alarm lands on the minute.
      calendar.setTimeInMillis(System.currentTimeMillis());
      calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
      calendar.set(Calendar.MINUTE, minute);
      calendar.set(Calendar.SECOND, 0);
      // Example: picking 14:30 at 15:00 gives today at 14:30:00, which is not after now, so a day
      // is added and the first alarm is set for tomorrow at 14:30; picking 16:00 instead keeps
      // today.
      if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
      }

      FeatureFlags.setReminderTime(calendar.getTimeInMillis());

      if (FeatureFlags.isReminderEnabled()) {
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
