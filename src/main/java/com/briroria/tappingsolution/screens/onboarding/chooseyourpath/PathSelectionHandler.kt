package com.briroria.tappingsolution.screens.onboarding.chooseyourpath

import android.content.Intent
import com.briroria.tappingsolution.enums.OnboardingPathButtonChoice
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity

/**
 * Handles a user selecting one of the onboarding paths.
 * Tracks the path-specific dismissal event, then navigates to [RalnoLioActivity]
 * with the selected path type (and beginner challenge ID when applicable).
 */
internal class PathSelectionHandler(
    private val activity: ChooseYourPathActivity
) : (PathType) -> Unit {

    override fun invoke(pathType: PathType) {
        val buttonChoice = when (pathType) {
            PathType.BEGINNER_CHALLENGE -> OnboardingPathButtonChoice.CHALLENGE
            PathType.QUICK_TAP -> OnboardingPathButtonChoice.QUICK_TAP
            PathType.BROWSE -> OnboardingPathButtonChoice.BROWSE
        }
        // The dismissal is tracked before navigating. It records which button was chosen.
        activity.viewModel.trackOnboardingPathScreenDismissed(buttonChoice)
        val beginnerChallengeId = if (pathType == PathType.BEGINNER_CHALLENGE) {
            // This is read at tap time. Until general info loads, or if it fails, this is the
            // default challenge id.
            activity.viewModel.challengeId.value
        } else {
            null
        }
        val intent = Intent(activity, RalnoLioActivity::class.java).apply {
            // If RalnoLioActivity is already in the task, the activities above it are
            // cleared and that instance receives this intent instead of a new one.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // The enum name is sent, so renaming a PathType constant changes what the receiver
            // gets.
            putExtra("navigate_to_path_type", pathType.name)
            // This extra is only present for the beginner challenge path.
            beginnerChallengeId?.let {
                putExtra("extra_challenge_id", it)
            }
        }
        activity.startActivity(intent)
    }
}
