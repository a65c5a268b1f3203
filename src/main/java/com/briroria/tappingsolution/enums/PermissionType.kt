package com.briroria.tappingsolution.enums

import com.briroria.tappingsolution.R

/** A permission the reminder needs; its message when the system screen for it can't be opened. */
enum class PermissionType {
    NOTIFICATION,
    ALARM;

    fun toStringRes(): Int = when (this) {
        NOTIFICATION -> R.string.permission_notification_unavailable
        ALARM -> R.string.permission_alarm_unavailable
    }
}
