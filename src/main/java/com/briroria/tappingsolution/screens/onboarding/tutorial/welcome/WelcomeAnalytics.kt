package com.briroria.tappingsolution.screens.onboarding.tutorial.welcome

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager

/*
 * The new welcome's answers and events, written from WelcomeNewViewModel and the routes that call
 * it; each event goes to the app's Amplitude client (AmplitudeTracker.amplitude) or Braze user.
 */

/** The notification page's answer. */
enum class OnboardingNotificationDismissAction(val value: String) { TURN_ON("Turn On"), ASK_LATER("Ask Later") }

/** The explore-or-search page's answer. */
enum class OnboardingChoiceScreenDismissAction(val value: String) { SEARCH("Search"), JUST_EXPLORING("Just Exploring") }

/** The explore route's choice. */
enum class ExplorePathAction(val value: String) { EXPLORE_MYSELF("Explore Myself"), JUMP_INTO_VIDEO("Jump Into Video"), LEARN_MORE("Learn More") }

/** The search route's choice. */
enum class SearchPathAction(val value: String) { LETS_GO("Let's Go"), EXPLORE_INSTEAD("Explore Instead") }

fun AmplitudeTracker.trackWelcomeViewed() = amplitude.track("Welcome Screen Viewed")

fun AmplitudeTracker.trackSkipTapped() = amplitude.track("Onboarding Skip Tapped")

fun AmplitudeTracker.trackGetStartedTapped() = amplitude.track("Get Started Tapped")

fun AmplitudeTracker.trackContinueTapped() = amplitude.track("Onboarding Continue Tapped")

fun AmplitudeTracker.trackBackTapped() = amplitude.track("Onboarding Back Tapped")

fun AmplitudeTracker.trackTutorialCompleted() = amplitude.track("Tutorial Completed")

fun AmplitudeTracker.trackChoiceScreenDismissed(action: OnboardingChoiceScreenDismissAction) =
    amplitude.track("Onboarding Choice Screen Dismissed", mapOf("Button Choice" to action.value))

fun AmplitudeTracker.trackExplorePathSelected(action: ExplorePathAction) =
    amplitude.track("Explore Path Selected", mapOf("Button Choice" to action.value))

fun AmplitudeTracker.trackSearchPathSelected(action: SearchPathAction) =
    amplitude.track("Search Path Selected", mapOf("Button Choice" to action.value))

fun AmplitudeTracker.trackNotificationDismissed(accepted: Boolean) =
    amplitude.track("Onboarding Notification Screen Dismissed", mapOf("Accepted" to accepted))

/** Marks the user's reminders on in Braze. */
fun BrazeManager.enableReminders() = setCustomUserAttribute("Reminders Enabled", "Yes")
