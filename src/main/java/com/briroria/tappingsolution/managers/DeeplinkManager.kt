package com.briroria.tappingsolution.managers

import com.briroria.tappingsolution.repositories.CategoriesRepository

/**
 * Holds the deep-link requests the home screen reads as it opens: one pending flag per home tab,
 * a request to open the challenges list (and whether its completed list), the index of the tab
 * selected last (1 dashboard to 5 quick taps, as HomeActivity titles them) and the link that led
 * to the screen. Written from its callers (HomeActivity, HomeViewModel, AudiobooksViewModel);
 * built by the DI graph with the router, user and categories it is given.
 */
class DeeplinkManager(
    val deeplinkRouter: DeeplinkRouter,
    val userManager: UserManager2,
    val categoriesRepository: CategoriesRepository
) {
    var homeTabPending = false
    var libraryTabPending = false
    var audiobookTabPending = false
    var challengesTabPending = false
    var quickTapsTabPending = false
    var isChallengesRequested = false
    var isCompleted = false
    var tabIndex = 0
    var deeplinkUrl: String = ""

    fun selectTab(tab: TabEnum) {
        tabIndex = when (tab) {
            TabEnum.DASHBOARD -> 1
            TabEnum.LIBRARY -> 2
            TabEnum.AUDIOBOOK -> 3
            TabEnum.CHALLENGES -> 4
            TabEnum.QUICK_TAPS -> 5
            TabEnum.ME -> 0
        }
    }

    /** Drops every pending request once the home screen has read them. */
    fun resetFlags() {
        homeTabPending = false
        libraryTabPending = false
        audiobookTabPending = false
        challengesTabPending = false
        quickTapsTabPending = false
        isChallengesRequested = false
        isCompleted = false
    }
}
