/*
 * Handles a tap on one option of a challenge options dialog, with the option chosen by the
 * constructor's type code. Codes 0, 1 and 2 close the dialog, stop the detail screen's playback
 * and open JoinChallengeActivity with a scene transition. They pass the challenge id, the
 * challenge and a page number one higher than the code. Any other code opens a confirmation dialog
 * whose Remove button hands the user challenge id back to the activity's removeChallenge. The
 * activity's challengeId and challenge are read at click time, so they reflect its state when the
 * option is tapped.
 */
package com.briroria.tappingsolution.utils

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import dialogs.ChallengeOptionsDialog

class ChallengeDetailClickListener(
    private val dialog: ChallengeOptionsDialog,
    private val activity: ChallengesDetailActivity,
    private val type: Int,
) : View.OnClickListener
{

    override fun onClick(v: View) {
        when(type) {
            // Code 0 maps to GO_TO_PAGE 1; the three join branches differ only in this page number
            // (code 1 gives 2, code 2 gives 3).
            0 -> {
                dialog.dismiss()
                activity.stopPlayback()
                val id = activity.challengeId
                val chal = activity.challenge
                val intent = Intent(activity, JoinChallengeActivity::class.java)
                intent.putExtra("CHAL_ID", id)
                intent.putExtra("CHALLENGES", chal)
                intent.putExtra("GO_TO_PAGE", 1)
                // The options bundle is built from the detail activity, so the transition animates
                // from that screen into the join screen.
                ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity)
                    .toBundle().also {
                        activity.startActivity(intent, it)
                    }
            }
            1 -> {
                dialog.dismiss()
                activity.stopPlayback()
                val id = activity.challengeId
                val chal = activity.challenge
                val intent = Intent(activity, JoinChallengeActivity::class.java)
                intent.putExtra("CHAL_ID", id)
                intent.putExtra("CHALLENGES", chal)
                intent.putExtra("GO_TO_PAGE", 2)
                ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity)
                    .toBundle().also {
                        activity.startActivity(intent, it)
                    }
            }
            2 -> {
                dialog.dismiss()
                activity.stopPlayback()
                val id = activity.challengeId
                val chal = activity.challenge
                val intent = Intent(activity, JoinChallengeActivity::class.java)
                intent.putExtra("CHAL_ID", id)
                intent.putExtra("CHALLENGES", chal)
                intent.putExtra("GO_TO_PAGE", 3)
                ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity)
                    .toBundle().also {
                        activity.startActivity(intent, it)
                    }
            }


            else -> {
                dialog.dismiss()
                // Read before the confirmation dialog is built and captured by the Remove handler;
                // it is null when the challenge or its userChallenge is null.
                val id = activity.challenge?.userChallenge?.id
                // Any dialog or progress dialog already held by AppUtils is closed first, since
                // currentDialog is replaced below.
                AppUtils.dismissCurrentDialog()
                AppUtils.dismissProgressDialog()

                // Removing existing challenge
                val builder = AlertDialog.Builder(activity)
                val inflater = activity.layoutInflater
                val dialogLayout = inflater.inflate(
                    R.layout.dialog_remove_challenge, null
                )
                builder.setView(dialogLayout)
                dialogLayout.findViewById<TextView>(R.id.txtCancel).setOnClickListener {
                    AppUtils.dismissCurrentDialog()
                }
                // Remove does not close the dialog here; only the Cancel handler calls
                // dismissCurrentDialog.
                dialogLayout.findViewById<Button>(R.id.btnRemove).setOnClickListener {
                    activity.removeChallenge(id)
                }
                // Stored in AppUtils.currentDialog so that the Cancel handler and
                // showCurrentDialog act on this same dialog.
                AppUtils.currentDialog = builder.create().apply {
                    setOwnerActivity(activity)
                }
                AppUtils.showCurrentDialog()
            }
        }
    }
}
