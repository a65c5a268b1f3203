/*
 * Routes clicks on the invite screen back into the owning fragment, with the action code fixed
 * when the listener is attached. Codes 0 and 1 open the join-success screen or go back. Code 2
 * always goes back. Any other code tracks and shares the challenge invite.
 */
package challenges.invite

import android.view.View

import app.callbacks2.MultiHandler

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.CardShareUtils

class InviteClickListener(
    val owner: InviteFriendsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // On page 3 onViewCreated sets the button text to done, so a click there goes back
                // instead of moving forward. The comparison ignores case.
                if (owner.binding.btnContinue.text.toString()
                        .equals(owner.getString(R.string.done), ignoreCase = true)
                ) {
                    owner.activity?.onBackPressedDispatcher?.onBackPressed()
                } else {
                    owner.showJoinSuccess()
                }
            }

            1 -> {
                owner.showJoinSuccess()
            }

            2 -> {
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            else -> {
                if (owner.shouldSendInvite) {
                    // The flag is cleared before tracking, so later clicks on the invite row do
                    // nothing unless something sets it back to true.
                    owner.shouldSendInvite = false
                    // The last argument is true unless the screen was opened as page 3. A missing
                    // challenge is tracked with an empty title.
                    owner.amplitudeAnalyticsManager.trackChallengeInviteShared(
                        owner.challenge?.originalChallengeTitle ?: "",
                        owner.getString(R.string.step_3_3_invite),
                        owner.pageNo != 3
                    )
                    val challenge = owner.challenge
                    if (challenge != null) {
                        // Sharing is skipped when there is no challenge or the fragment has no
                        // activity. The share call receives MultiHandler(owner, 18) as its
                        // callback.
                        owner.activity?.let { act ->
                            CardShareUtils.shareChallenge(
                                act,
                                challenge.challengeTitle,
                                challenge.challengeInviteUrl,
                                challenge.challengeInviteImage,
                                MultiHandler(owner, 18)
                            )
                        }
                    }
                }
            }
        }
    }
}
