/*
 * Carries out the action that ChallengeViewHolder passes to handleSessionClick once a session may
 * open. Both branches cast the holder's listener to ChallengesDetailActivity and stop its playback
 * before leaving the screen. Mode 0 opens SessionDetailsActivity, putting the session, its row
 * position and the challenge in the intent extras. Any other mode starts the audio player for the
 * session along with the user-challenge id. Nothing happens when the holder has no listener.
 */
package app.challenges.detail

import android.content.Intent
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.screens.media.AudioPlayerLauncher
import com.briroria.tappingsolution.utils.AppUtils

// mode 0 opens the session details, other modes start the audio player
class SessionClickHandler(val holder: ChallengeViewHolder, val mode: Int) : (Session) -> Unit {
    override fun invoke(session: Session) {
        when (mode) {
            0 -> holder.listener?.also { listener ->
                val position = holder.sessionPosition
                val activity = listener as ChallengesDetailActivity
                // Playback is stopped before any navigation, so audio does not keep playing under
                // the next screen.
                activity.stopPlayback()

                // No intent is sent when the activity has no challengeId; toInt makes the
                // CHALLENGE_ID extra an Int.
                activity.challengeId?.also { challengeId ->
                    val intChallengeId = challengeId.toInt()
                    val challenge = activity.challenge
                    val intent = Intent(activity, SessionDetailsActivity::class.java)
                    intent.putExtra("SESSION_DATA", session)
                    intent.putExtra("ITEM_POSITION", position)
                    intent.putExtra("FROM_CHALLENGES", true)
                    intent.putExtra("CHALLENGE_ID", intChallengeId)
                    intent.putExtra("ALL_CHALLENGES", challenge)
                    activity.startActivity(intent)
                }
            }
            else -> holder.listener?.also { listener ->
                val activity = listener as ChallengesDetailActivity
                activity.stopPlayback()

                // The player starts only when the activity holds a challenge; a null userChallenge
                // passes a null id to intOrZero.
                activity.challenge?.also { challenge ->
                    AudioPlayerLauncher.startAudioPlayer(
                        activity,
                        null,
                        session,
                        true,
                        AppUtils.intOrZero(challenge.userChallenge?.id),
                        activity.challenge
                    )
                }
            }
        }
    }
}
