/*
 * Runs a reminder opt-in screen that asks for two system grants, notifications and then exact
 * alarms, before it saves. A tap on the main button runs handleNotificationRequest, which bumps a
 * page counter, marks loading and calls requestPermissionStep. That call either finds the grants
 * already present and saves, or opens a system settings page and returns false. When the user
 * comes back, onResume schedules refreshState, which checks the step just requested and either
 * continues the chain or gives up after repeated denials. All progress lives in the view-model's
 * state holders, and navigation after a save waits for any error dialog to close.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio

import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.briroria.tappingsolution.enums.PermissionType
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.managers.TabEnum
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.PathType
import com.briroria.tappingsolution.screens.settings.SettingsActivityBase
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import base.ActivitySetup
import app.theme.AppTheme

class RalnoLioActivity : SettingsActivityBase(1) {

    /**
     * Scoped to this activity by viewModels(), so the page index, step and loading flags set here
     * are read back in later lifecycle callbacks.
     */
    internal val viewModel: RalnoLioViewModel by viewModels()

    // Simple flag to prevent multiple navigation calls
    private var isNavigating = false

    // Returns true when notifications are disabled, or when the check fails
    private fun areNotificationsEnabled(): Boolean {
        // The result is inverted, so every caller negates it to get "has notification permission".
        // A failed check then reads as permission missing.
        return try {
            !NotificationManagerCompat.from(this).areNotificationsEnabled()
        } catch (e: Exception) {
            Log.e("RalnoLioActivity", "Error checking notification permission", e)
            true
        }
    }

    /**
     * Returns true only when every permission step already passes in this same call. In that case
     * the caller saves right away; otherwise the save happens later from refreshState.
     */
    private fun handleNotificationRequest(): Boolean {
        // Prevent rapid successive calls during loading state
        if (viewModel.isLoadingFlow.value) {
            return false
        }

        // Counts taps. The first tap moves the page from 0 to 1 and the second from 1 to 2, so a
        // third tap only shows this toast.
        if (viewModel.pageIndexState.value >= 2) {
            Toast.makeText(
                this,
                "Please enable notifications in Settings to receive reminders",
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        viewModel.pageIndexState.value += 1
        viewModel.isLoadingState.value = true
        viewModel.permissionStepState.value = PermissionStep.NOTIFICATION
        // Starts the flow again at the notification step with nothing pending, whatever step an
        // earlier attempt reached.
        viewModel.isPermissionRequestPendingState.value = false

        Log.d("RalnoLioScreen", "Button clicked - pageIndex: ${viewModel.pageIndexFlow.value}")

        return requestPermissionStep()
    }

    /**
     * Works through the current step and calls itself after advancePermissionStep, so steps that
     * are already granted are passed in a single call. It returns false whenever a settings page
     * opens, because that answer only arrives in onResume.
     */
    private fun requestPermissionStep(): Boolean {
        val hasNotificationPermission = !areNotificationsEnabled()
        // Exact-alarm permission exists only from Android 12 (S) on. Older versions, or a missing
        // AlarmManager, count as allowed here.
        val canScheduleExactAlarms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(ALARM_SERVICE) as? AlarmManager
            alarmManager?.canScheduleExactAlarms() ?: true
        } else true

        return when (viewModel.permissionStepFlow.value) {
            PermissionStep.NOTIFICATION -> {
                if (hasNotificationPermission) {
                    viewModel.advancePermissionStep()
                    requestPermissionStep()
                } else if (viewModel.shouldRequestPermission(PermissionStep.NOTIFICATION)) {
                    viewModel.setPermissionStep(PermissionStep.NOTIFICATION)
                    try {
                        val notificationIntent = Intent().apply {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        }
                        // Returns false; refreshState picks up the result after the user returns
                        // from the settings page.
                        startActivity(notificationIntent)
                        false
                    } catch (e: Exception) {
                        Log.e("RalnoLioActivity", "Error opening notification settings", e)
                        // If the settings page can't open, reminders are switched off and loading
                        // is cleared, so the button becomes usable again.
                        val permissionType = PermissionType.NOTIFICATION
                        viewModel.isReminderEnabledState.value = false
                        viewModel.isLoadingState.value = false
                        Toast.makeText(
                            this,
                            getString(permissionType.toStringRes()),
                            Toast.LENGTH_LONG
                        ).show()
                        false
                    }
                } else false
            }
            PermissionStep.ALARM -> {
                if (canScheduleExactAlarms) {
                    viewModel.advancePermissionStep()
                    requestPermissionStep()
                } else if (viewModel.shouldRequestPermission(PermissionStep.ALARM)) {
                    viewModel.setPermissionStep(PermissionStep.ALARM)
                    // Below S the ALARM branch is reached only when canScheduleExactAlarms is
                    // already true, so this else path covers only the case where a request is
                    // declined.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        try {
                            val alarmIntent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                                data = Uri.parse("package:$packageName")
                            }
                            startActivity(alarmIntent)
                            false
                        } catch (e: Exception) {
                            Log.e("RalnoLioActivity", "Error requesting alarm permission", e)
                            val permissionType = PermissionType.ALARM
                            viewModel.isReminderEnabledState.value = false
                            viewModel.isLoadingState.value = false
                            Toast.makeText(
                                this,
                                getString(permissionType.toStringRes()),
                                Toast.LENGTH_LONG
                            ).show()
                            false
                        }
                    } else false
                } else false
            }
            PermissionStep.COMPLETED -> {
                // The only branch that returns true, which is what lets the caller go on to save.
                viewModel.isLoadingState.value = false
                // Return true when complete
                true
            }
        }
    }

    /**
     * Only ever turns reminders off, never on. For example, with reminders on, notifications
     * disabled and no request loading, the flag is cleared.
     */
    private fun refreshPermissionState() {
        val hasNotificationPermission = !areNotificationsEnabled()
        val canScheduleExactAlarms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(ALARM_SERVICE) as? AlarmManager
            // Unlike the other checks, a missing AlarmManager counts as not allowed here.
            alarmManager?.canScheduleExactAlarms() ?: false
        } else true

        val reminderEnabled = viewModel.isReminderEnabledState.value
        val isLoading = viewModel.isLoadingState.value
        Log.d("RalnoLioScreen", "RefreshState - isLoading: $isLoading, isReminderEnabled: $reminderEnabled")

        // Only update if we're not actively loading
        if (!viewModel.isLoadingState.value) {
            val shouldBeEnabled = hasNotificationPermission && canScheduleExactAlarms

            if (viewModel.isReminderEnabledState.value && !shouldBeEnabled) {
                viewModel.isReminderEnabledState.value = false
            }
        }
    }

    /**
     * The intent's come-from value picks the outcome: settings saves and then closes, while
     * completion records the choice and then opens the chosen path.
     */
    private fun handleRemindMeClick() {
        val comeFromEnum = parseComeFromEnum(getIntent())
        when (comeFromEnum) {
            RalnoLioComeFromEnum.SETTINGS -> {
                viewModel.onSaveClicked()
                observeErrorStateAndNavigate { finish() }
            }
            RalnoLioComeFromEnum.COMPLETION -> {
                viewModel.onRemindMeClicked()
                observeErrorStateAndNavigate { navigateToPath(parsePathType(intent)) }
            }
        }
    }

    /**
     * A null path does nothing, so the activity stays open. For the beginner challenge the enum
     * name, "BEGINNER_CHALLENGE", is passed as the path name.
     */
    internal fun navigateToPath(pathType: PathType?) {
        when (pathType) {
            PathType.BEGINNER_CHALLENGE -> {
                val challengeId = getIntent().getIntExtra("extra_challenge_id", 21)
                val pathName = pathType.name
                HomeActivity.openHomeToLibrary(this, challengeId, pathName)
            }
            PathType.QUICK_TAP -> {
                HomeActivity.openHomeToNavigationTab(
                    this,
                    TabEnum.QUICK_TAPS,
                    ScreenViewSource.ONBOARDING
                )
            }
            PathType.BROWSE -> {
                HomeActivity.openHome(this)
            }
            null -> Unit
        }
    }

    /**
     * Returns at once if a wait is already running. The finally block clears the flag even when
     * the coroutine is cancelled with the lifecycle.
     */
    private fun observeErrorStateAndNavigate(navigationAction: () -> Unit) {
        if (isNavigating) return

        lifecycleScope.launch {
            isNavigating = true
            try {
                navigateWhenErrorClears(navigationAction)
            } finally {
                isNavigating = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySetup.setUp(this)


        val comeFromEnum = parseComeFromEnum(intent)
        val pathType = parsePathType(intent)
        Log.d("RalnoLioScreen", "OnCreate - comeFrom: $comeFromEnum")

        // Brings the reminder toggle in line with the grants the system reports before the first
        // frame.
        refreshPermissionState()

        // Use lifecycleScope for activity-scoped operations
        lifecycleScope.launch {
            // Collection lasts as long as lifecycleScope, so each true emission shows a snackbar.
            viewModel.isErrorFlow.collect { isError ->
                if (isError) {
                    ErrorSnackbar.show(this@RalnoLioActivity)
                }
            }
        }

        setContent {
            // The app theme the first commit's content lambda wraps the screen in.
            AppTheme.AppThemeFromPrefs {
                RalnoLioScreen(
                    viewModel,
                    comeFromEnum,
                    // Remind me / save: the permission steps first; the screen saves once they are done.
                    { if (handleNotificationRequest()) handleRemindMeClick() },
                    { navigateToPath(pathType) },
                    { finish() },
                    androidx.compose.runtime.currentComposer,
                    0
                )
            }
        }
    }

    /**
     * Returns the permission flow to its start, page 0 at the notification step, so a later visit
     * begins afresh.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Reset the permission flow state
        viewModel.isLoadingState.value = false
        viewModel.pageIndexState.value = 0
        viewModel.permissionStepState.value = PermissionStep.NOTIFICATION
        viewModel.currentPermissionStepState.value = PermissionStep.NOTIFICATION
        viewModel.isPermissionRequestPendingState.value = false
    }

    override fun onResume() {
        super.onResume()
        Log.d("RalnoLioScreen", "OnResume - refreshing state")
        refreshPermissionState()

        // Re-check shortly if a permission request is still loading
        if (viewModel.isLoadingFlow.value) {
            Handler(mainLooper).postDelayed({
                refreshPermissionState()
                refreshState()
            }, 500)
        }
    }

    /**
     * Judges only the step recorded in currentPermissionStep. It also marks a request as pending
     * each time it runs.
     */
    private fun refreshState() {
        Log.d("RalnoLioScreen", "RefreshState - permissionStep: ${viewModel.permissionStepFlow.value}, isPermissionRequestPending: ${viewModel.isPermissionRequestPendingFlow.value}")

        val hasNotificationPermission = !areNotificationsEnabled()
        val hasAlarmPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(ALARM_SERVICE) as? AlarmManager
            alarmManager?.canScheduleExactAlarms() ?: true
        } else true

        // Whether the permission of the step that was just requested is granted
        val isPermissionGranted = when (viewModel.currentPermissionStepFlow.value) {
            PermissionStep.NOTIFICATION -> hasNotificationPermission
            PermissionStep.ALARM -> hasAlarmPermission
            PermissionStep.COMPLETED -> true
        }

        Log.d("RalnoLioScreen", "Permission result - currentStep: ${viewModel.currentPermissionStepState.value}")
        viewModel.isPermissionRequestPendingState.value = true

        // A granted notification step moves permissionStep on to ALARM, and a granted alarm step
        // moves it on to COMPLETED. COMPLETED also resets the page index so the tap counter starts
        // over.
        if (isPermissionGranted) {
            when (viewModel.currentPermissionStepState.value) {
                PermissionStep.NOTIFICATION -> viewModel.permissionStepState.value = PermissionStep.ALARM
                PermissionStep.ALARM -> viewModel.permissionStepState.value = PermissionStep.COMPLETED
                PermissionStep.COMPLETED -> Unit
            }
            if (viewModel.permissionStepState.value == PermissionStep.COMPLETED) {
                viewModel.pageIndexState.value = 0
            }
        } else {
            Log.d("RalnoLioScreen", "Permission denied - pageIndex: ${viewModel.pageIndexState.value}")
            viewModel.isReminderEnabledState.value = false
        }

        if (isPermissionGranted) {
            Log.d("RalnoLioScreen", "Advancing to next permission step after: ${viewModel.currentPermissionStepFlow.value}")
            // May open the next settings page and return false. In that case this method runs
            // again on the next resume.
            if (requestPermissionStep()) {
                when (parseComeFromEnum(intent)) {
                    RalnoLioComeFromEnum.SETTINGS -> {
                        viewModel.onSaveClicked()
                        observeErrorStateAndNavigate { finish() }
                    }
                    RalnoLioComeFromEnum.COMPLETION -> {
                        viewModel.onRemindMeClicked()
                        observeErrorStateAndNavigate { navigateToPath(parsePathType(intent)) }
                    }
                }
            }
            return
        }

        Log.d("RalnoLioScreen", "Permission denied - currentStep: ${viewModel.currentPermissionStepFlow.value}, pageIndex: ${viewModel.pageIndexFlow.value}")

        // On the last page, give up and leave the screen
        if (viewModel.pageIndexState.value >= 2) {
            viewModel.isReminderEnabledState.value = false
            viewModel.isLoadingState.value = false

            Toast.makeText(
                this,
                "Reminders require notification permissions. You can enable them later in Settings.",
                Toast.LENGTH_LONG
            ).show()

            when (parseComeFromEnum(intent)) {
                RalnoLioComeFromEnum.SETTINGS -> finish()
                RalnoLioComeFromEnum.COMPLETION -> navigateToPath(parsePathType(intent))
            }
            return
        }

        // A denial on an earlier page just ends loading, so the user can tap again and raise the
        // page index.
        viewModel.isLoadingState.value = false
    }

    private suspend fun navigateWhenErrorClears(
        navigationAction: () -> Unit
    ) {
        // With no error dialog showing, navigation runs at once without suspending.
        if (!viewModel.uiStateFlow.value.showErrorDialog) {
            navigationAction()
            return
        }

        try {
            // Waits up to 30 seconds for the first UI state without an error dialog. Timeout and
            // other failures are only logged, and the navigation below runs either way.
            withTimeout(30000) {
                viewModel.uiStateFlow.dropWhile { it.showErrorDialog }.first()
            }
        } catch (e: TimeoutCancellationException) {
            Log.w("RalnoLioActivity", "Timeout waiting for error state to clear")
        } catch (e: Exception) {
            Log.e("RalnoLioActivity", "Error during error state observation", e)
        }

        navigationAction()
    }
}
