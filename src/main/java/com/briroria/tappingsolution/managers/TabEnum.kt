package com.briroria.tappingsolution.managers

/** The home screen's tabs, sent by name in HomeActivity's INITIAL_TAB extra (ME has no tab of its own). */
enum class TabEnum {
    DASHBOARD,
    LIBRARY,
    AUDIOBOOK,
    CHALLENGES,
    QUICK_TAPS,
    ME,
}
