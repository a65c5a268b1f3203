/*
 * Lists a challenge's sessions as rows but skips the first session, which is shown as the header,
 * so row position p maps to sessions[p + 1]. Each bind gives the holder its session, challenge,
 * listeners, access flag and corrected index. It then fills in the image, the texts, the lock or
 * play icon and the completed mark. The first bound row whose session is not completed becomes
 * selectedPosition and is highlighted, and this class only sets that value while it is still -1.
 */
package com.briroria.tappingsolution.screens.home.challenges.details

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppContextHolder
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.AppUtils
import kotlin.collections.ArrayList
import app.challenges.detail.ChallengeDeleteListener
import app.challenges.detail.ChallengeActionListener
import app.challenges.detail.ChallengeViewHolder

class ChallengeSessionsAdapter(
    val context: Context,
    val allChallenges: Challenge,
    val listener: ChallengeActionListener,
    val deleteListener: ChallengeDeleteListener,
    val hasFullAccess: Boolean
) : RecyclerView.Adapter<ChallengeViewHolder>() {

    /**
     * Filled once in init from the challenge's sessions, with null treated as an empty list.
     */
    val sessions = ArrayList<Session>()
    /**
     * -1 means no row is selected yet; otherwise the field holds a sessions index that is already
     * offset by one.
     */
    var selectedPosition = -1

    init {
        sessions.addAll(allChallenges.sessions ?: emptyList())
    }

    override fun getItemCount(): Int {
        // subtract 1 from the total number because the first session is used as the header at the top of the recyclerview
        return sessions.size - 1
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        // For example, row 0 shows sessions[1], because sessions[0] is the header.
        val correctedPosition = position + 1
        // Because the completed branch is empty, only an uncompleted session can claim the
        // selection, and only while none is set. So it depends on bind order: if sessions 1 and 2
        // are done and 3 is not, the row for index 3 is selected when it binds.
        if (sessions[correctedPosition].sessionCompleted != null &&
            sessions[correctedPosition].sessionCompleted == 1
        ) {
        } else {
            if (selectedPosition == -1) {
                selectedPosition = correctedPosition
            }
        }
        val session = sessions[correctedPosition]
        // Read after the selection step, so the row that has just claimed the selection shows as
        // selected in this same bind.
        val selected = selectedPosition
        holder.unlocked = hasFullAccess
        holder.listener = listener
        holder.challenge = allChallenges
        holder.joinListener = deleteListener
        holder.session = session
        holder.sessionPosition = correctedPosition

        val detailImage: ImageView = holder.binding.challengeDetailImageView
        val completedIcon: ImageView = holder.binding.completedIcon
        val container: ConstraintLayout = holder.binding.container
        val itemTitle: TextView = holder.binding.dayText
        val itemTime: TextView = holder.binding.durationText
        val itemDayOfChallenge: TextView = holder.binding.dayLabel
        val itemLockedIcon: ImageView = holder.binding.lockIcon

        AppUtils.loadCenterCropImage(detailImage, session.image)
        if (allChallenges.isDarkMode()) {
            val color = a3.c_2.getColor(AppContextHolder.getAppContext(), R.color.silver)
            val bluePrimaryDark = a3.c_2.getColor(AppContextHolder.getAppContext(), R.color.bluePrimaryDark)
            holder.binding.dayLabel.setTextColor(color)
            holder.binding.dayText.setTextColor(color)
            holder.binding.durationText.setTextColor(color)
            holder.binding.accentView.setBackgroundColor(bluePrimaryDark)
        }
        itemDayOfChallenge.text = session.challengeDay
        itemTitle.text = session.sessionName
        itemTime.text = AppContextHolder.getAppContext().getString(
            R.string.session_duration_text,
            AppUtils.formatSessionLength(session.sessionLengthInSec)
        )
        itemTime.visibility = View.VISIBLE
        holder.binding.durationLabel.visibility = View.GONE
        itemLockedIcon.visibility = View.VISIBLE
        // The locked play icon appears only when the user lacks full access and the challenge is
        // not free, and the icon itself is shown either way.
        itemLockedIcon.setImageResource(
            if (!hasFullAccess && !allChallenges.isChallengeFree()) R.drawable.ic_play_icon_locked else R.drawable.play_icon_challenges
        )
        // The holder takes clicks from both the row and the icon, and it carries the session and
        // position set above.
        container.setOnClickListener(holder)
        itemLockedIcon.setOnClickListener(holder)
        if (session.sessionCompleted != null && session.sessionCompleted == 1) {
            completedIcon.visibility = View.VISIBLE
        } else {
            completedIcon.visibility = View.GONE
        }

        // Only the selected row gets the highlight color, and every other row is set transparent,
        // which also clears a highlight left on a recycled view.
        if (selected != -1 && selected == correctedPosition) {
            container.setBackgroundColor(
                a3.c_2.getColor(AppContextHolder.getAppContext(), R.color.chapters_progress_background_white)
            )
        } else {
            container.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
        // Inflated against parent without attaching, because RecyclerView attaches item views
        // itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.viewholder_challenges_detail, parent, false)
        return ChallengeViewHolder(view)
    }
}
