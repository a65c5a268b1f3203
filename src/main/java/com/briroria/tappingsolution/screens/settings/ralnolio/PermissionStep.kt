package com.briroria.tappingsolution.screens.settings.ralnolio

/** The reminder screen's permission steps, in the order they are asked: notifications, exact alarms, done. */
enum class PermissionStep { NOTIFICATION, ALARM, COMPLETED }
