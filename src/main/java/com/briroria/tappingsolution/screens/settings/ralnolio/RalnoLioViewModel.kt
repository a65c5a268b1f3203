/*
 * Keeps the reminder settings screen's state in StateFlows: a reminder time, an enabled switch, a
 * time-picker flag, an error state and a permission sequence that runs NOTIFICATION, ALARM,
 * COMPLETED. Creation loads the stored time and enabled flag in viewModelScope, replacing the
 * defaults. Edits through onTimeSelected and onSwitchChanged only change memory until
 * onSaveClicked stores both values and then schedules or cancels the reminder. The *State getters
 * hand out the mutable flows so the permission flow outside can write them.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio

import alarms.CancelReminderUseCase
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import reminder.GetReminderTimeUseCase
import reminder.SetReminderEnabledUseCase
import scheduling.IsReminderEnabledUseCase
import scheduling.SaveReminderTimeUseCase
import scheduling.ScheduleReminderUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

class RalnoLioViewModel(
    private val getReminderTimeUseCase: GetReminderTimeUseCase,
    private val saveReminderTimeUseCase: SaveReminderTimeUseCase,
    private val setReminderEnabledUseCase: SetReminderEnabledUseCase,
    private val scheduleReminderUseCase: ScheduleReminderUseCase,
    private val cancelReminderUseCase: CancelReminderUseCase,
    private val isReminderEnabledUseCase: IsReminderEnabledUseCase,
    private val amplitudeAnalyticsManager: AmplitudeTracker,
    private val marketingManager: BrazeManager,
    private val context: Context
) : ViewModel() {

    /**
     * Holds 20:00 only until load's coroutine returns. An edit made before then is overwritten by
     * the stored time.
     */
    private val _reminderTime = MutableStateFlow(LocalTime.of(20, 0)) // 8:00 PM default
    val reminderTimeFlow: StateFlow<LocalTime> = _reminderTime.asStateFlow()

    /**
     * True while the time picker is shown. It is set by onTimeBoxClicked and cleared by a
     * dismissal or a chosen time, and onSaveClicked never touches it.
     */
    private val _isSaving = MutableStateFlow(false)
    val isSavingFlow: StateFlow<Boolean> = _isSaving.asStateFlow()

    /**
     * No method here writes this flow. Only callers holding uiState change it.
     */
    private val _uiState = MutableStateFlow(RalnoLioErrorState(false, ""))
    val uiStateFlow: StateFlow<RalnoLioErrorState> = _uiState.asStateFlow()

    private val _isReminderEnabled = MutableStateFlow(false)
    val isReminderEnabledFlow: StateFlow<Boolean> = _isReminderEnabled.asStateFlow()

    // Permission step tracking
    private val _permissionStep = MutableStateFlow(PermissionStep.NOTIFICATION)
    val permissionStepFlow: StateFlow<PermissionStep> = _permissionStep.asStateFlow()

    /**
     * _permissionStep only moves forward, through advancePermissionStep. This flow follows those
     * moves, but setPermissionStep can also set it to any step.
     */
    private val _currentPermissionStep = MutableStateFlow(PermissionStep.NOTIFICATION)
    val currentPermissionStepFlow: StateFlow<PermissionStep> = _currentPermissionStep.asStateFlow()

    /**
     * Set only from outside through isPermissionRequestPendingState. setPermissionStep clears it,
     * and shouldRequestPermission reads it.
     */
    private val _isPermissionRequestPending = MutableStateFlow(false)
    val isPermissionRequestPendingFlow: StateFlow<Boolean> =
        _isPermissionRequestPending.asStateFlow()

    private val _pageIndex = MutableStateFlow(0)
    val pageIndexFlow: StateFlow<Int> = _pageIndex.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isError = MutableStateFlow(false)
    val isErrorFlow: StateFlow<Boolean> = _isError.asStateFlow()

    init {
        load()
    }

    /**
     * Both reads run in one coroutine, the time first and then the enabled flag.
     */
    private fun load() {
        viewModelScope.launch {
            _reminderTime.value = getReminderTimeUseCase()
            _isReminderEnabled.value = isReminderEnabledUseCase()
        }
    }

    /**
     * Advance to the next permission step, updating both the internal and the current step.
     */
    internal fun advancePermissionStep() {
        // The next step comes from _permissionStep, not from the current step. For example, after
        // setPermissionStep(COMPLETED) while _permissionStep is still NOTIFICATION, this call
        // moves both flows to ALARM. Once COMPLETED is reached, further calls do nothing.
        val oldState = _permissionStep.value
        when (oldState) {
            PermissionStep.NOTIFICATION -> {
                _permissionStep.value = PermissionStep.ALARM
                _currentPermissionStep.value = PermissionStep.ALARM
            }
            PermissionStep.ALARM -> {
                _permissionStep.value = PermissionStep.COMPLETED
                _currentPermissionStep.value = PermissionStep.COMPLETED
            }
            PermissionStep.COMPLETED -> {
                // Already at final step
            }
        }
    }

    /**
     * Set the current permission step and reset pending flag.
     */
    fun setPermissionStep(step: PermissionStep) {
        // _permissionStep is left unchanged, so advancePermissionStep still continues from its own
        // position.
        _currentPermissionStep.value = step
        _isPermissionRequestPending.value = false
    }

    fun onSaveClicked() {
        viewModelScope.launch {
            // The time and flag are stored before the alarm changes. The flag then decides the
            // branch, for example false cancels any scheduled reminder.
            saveReminderTimeUseCase(_reminderTime.value)
            setReminderEnabledUseCase(_isReminderEnabled.value)
            if (_isReminderEnabled.value) {
                scheduleReminderUseCase(_reminderTime.value)
            } else {
                cancelReminderUseCase()
            }
        }
    }

    fun sendAnalyticEvents() {
        // The time is pinned to today's date in the device zone, only so DateFormat can format it.
        // SHORT uses the default locale, for example 20:00 becomes "8:00 PM" in a US locale.
        val reminderTimeMillis = _reminderTime.value.atDate(LocalDate.now())
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        // Format the reminder time for analytics
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        val formattedTime = timeFormat.format(java.util.Date(reminderTimeMillis))

        viewModelScope.launch {
            amplitudeAnalyticsManager.trackReminderTime(formattedTime)
        }
    }

    fun shouldRequestPermission(permissionStep: PermissionStep): Boolean {
        // Returns false only when a request is pending for this same step. For example, with ALARM
        // pending, ALARM gives false and NOTIFICATION gives true.
        return if (_isPermissionRequestPending.value && _currentPermissionStep.value == permissionStep) {
            false
        } else true
    }

    // Written from the screen's callers: the activity's permission flow sets these flows directly.
    val isLoadingState get() = _isLoading
    val pageIndexState get() = _pageIndex
    val permissionStepState get() = _permissionStep
    val currentPermissionStepState get() = _currentPermissionStep
    val isPermissionRequestPendingState get() = _isPermissionRequestPending
    val isReminderEnabledState get() = _isReminderEnabled
    @JvmField val uiState = _uiState

    /** The time box opens the time picker (isSavingFlow shows it); a dismissal closes it. */
    fun onTimeBoxClicked() { _isSaving.value = true }
    fun onTimePickerDismissed() { _isSaving.value = false }
    fun onTimeSelected(time: LocalTime) { _reminderTime.value = time; _isSaving.value = false }
    fun onSwitchChanged(enabled: Boolean) { _isReminderEnabled.value = enabled }

    /** The onboarding path's "remind me": the reminder is switched on, saved and scheduled. */
    fun onRemindMeClicked() {
        // The flag is set first so that onSaveClicked schedules the reminder instead of cancelling
        // it.
        _isReminderEnabled.value = true
        sendAnalyticEvents()
        onSaveClicked()
    }
}
