// Stands for the merged ClickDispatcher's kind 6 (app/ui2, out of the build): the not-joined dialog's Join opens the join flow.
package listeners

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.challenges.detail.ChallengeDeleteListener
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import com.briroria.tappingsolution.utils.AppUtils

/**
 * Handles only kind 6, and listener must be a ChallengesDetailActivity, since onClick casts it
 * without a check.
 */
class ActionClickListener(private val kind: Int, private val listener: ChallengeDeleteListener?, private val challengeId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 6) throw AssertionError(kind)
        // Cancels any dialog AppUtils holds before leaving the detail screen.
        AppUtils.currentDialog?.cancel()
        (listener as ChallengesDetailActivity).run {
            // Playback is stopped before the join screen starts.
            stopPlayback()
            // Opens the join flow on its first page (GO_TO_PAGE 0) for this challenge id, passing
            // the activity's challenge along.
            val intent = Intent(this, JoinChallengeActivity::class.java)
                .putExtra("CHAL_ID", challengeId).putExtra("CHALLENGES", challenge).putExtra("GO_TO_PAGE", 0)
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
        }
    }
}
