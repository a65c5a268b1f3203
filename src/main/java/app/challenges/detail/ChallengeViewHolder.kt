/*
 * Binds one session row of a challenge list and decides what a tap on it may do. onClick first
 * checks that the session is free or that unlocked is true; if neither holds, it asks the hosting
 * ChallengesDetailActivity to show its upgrade dialog. If the tap is allowed, it passes a
 * SessionClickHandler to handleSessionClick, which runs that handler only when the user's
 * challenge is in a started state and otherwise shows a join dialog. session, challenge, listener,
 * joinListener, sessionPosition and unlocked must all be set before clicks arrive, because these
 * paths read them.
 */
package app.challenges.detail

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braze.ui.inappmessage.j_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.data.domain.UserChallengesState
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.utils.AppUtils
import app.story.EditProfileBinding
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import listeners.ActionClickListener

class ChallengeViewHolder(arg: View) : RecyclerView.ViewHolder(arg),
    View.OnClickListener {

    val binding: EditProfileBinding = EditProfileBinding.bind(arg)
    var listener: ChallengeActionListener? = null
    var session: Session? = null
    /**
     * Passed on as the ITEM_POSITION extra when the session details screen opens.
     */
    var sessionPosition: Int = 0
    var challenge: Challenge? = null
    var joinListener: ChallengeDeleteListener? = null
    /**
     * When true, sessions that are not free also open; when false, only free sessions get past
     * onClick.
     */
    var unlocked: Boolean = false

    /**
     * Runs action only for a started or in-progress challenge. Any other state shows the
     * not-joined dialog instead. A null challenge or userChallenge does nothing at all.
     */
    fun handleSessionClick(action: (Session) -> Unit) {
        challenge?.also { safeChallenge ->
            safeChallenge.userChallenge?.also { userChallenge ->
                val stateString = userChallenge.challengeState.orEmpty().lowercase()
                val challengeState = UserChallengesState.fromValue(stateString)

                when (challengeState) {
                    // Both started states run the action; a null session here does nothing.
                    UserChallengesState.StartNextSession, UserChallengesState.Started -> {
                        session?.also { safeSession ->
                            action(safeSession)
                        }
                    }
                    else -> {
                        val context = itemView.context
                        val joinListener = this.joinListener
                        val challengeId = AppUtils.intOrZero(challenge?.challengeId)
                        // Closing any tracked dialog and the progress dialog first keeps the join
                        // dialog from appearing on top of them.
                        AppUtils.dismissCurrentDialog()
                        AppUtils.dismissProgressDialog()
                        val builder = DialogBuilder(context)
                        // The row's context must be an Activity, because it inflates the dialog
                        // layout and becomes the dialog's owner.
                        val activity = context as Activity
                        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_not_joined_challenge, null)
                        builder.setView(dialogView)
                        dialogView.requireViewById<TextView>(R.id.txtCancel).setOnClickListener(j_2(1))
                        // The join button's listener carries joinListener and the challenge id
                        // read above.
                        dialogView.requireViewById<Button>(R.id.btnJoin)
                            .setOnClickListener(ActionClickListener(6, joinListener, challengeId))
                        // Storing the dialog in AppUtils.currentDialog lets the window change,
                        // showCurrentDialog and the next dismissCurrentDialog all act on this
                        // dialog.
                        builder.create().also { AppUtils.currentDialog = it }.setOwnerActivity(activity)
                        // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                        // background shows.
                        AppUtils.currentDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                        AppUtils.showCurrentDialog()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        session?.also { safeSession ->
            when (v.id) {
                R.id.rowConstraintLayout -> {
                    // If this check fails, the tap shows the upgrade dialog and the challenge
                    // state is never checked.
                    if (safeSession.isFree() || unlocked) {
                        handleSessionClick(SessionClickHandler(this, 0))
                    } else {
                        listener?.also { listener ->
                            (listener as ChallengesDetailActivity).showDownloadUpgradeDialog()
                        }
                    }
                }
                R.id.playImageView -> {
                    if (safeSession.isFree() || unlocked) {
                        // Mode 1 starts the audio player instead of opening the details screen.
                        handleSessionClick(SessionClickHandler(this, 1))
                    } else {
                        listener?.also { listener ->
                            (listener as ChallengesDetailActivity).showDownloadUpgradeDialog()
                        }
                    }
                }
            }
        }

    }
}
