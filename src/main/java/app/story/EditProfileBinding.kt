package app.story

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briroria.tappingsolution.R

/**
 * The view binding of viewholder_challenges_detail (a challenge day row), written from its users
 * (ChallengeViewHolder, ChallengeSessionsAdapter): [container] is the row, [lockIcon] its play icon.
 */
class EditProfileBinding(val root: View) {
    val container= root.requireViewById<ConstraintLayout>(R.id.rowConstraintLayout)
    val challengeDetailImageView= root.requireViewById<ImageView>(R.id.challengeDetailImageView)
    val dayLabel= root.requireViewById<TextView>(R.id.dayLabel)
    val dayText= root.requireViewById<TextView>(R.id.dayText)
    val durationText= root.requireViewById<TextView>(R.id.durationText)
    val durationLabel= root.requireViewById<TextView>(R.id.durationLabel)
    val completedIcon= root.requireViewById<ImageView>(R.id.completedIcon)
    val lockIcon= root.requireViewById<ImageView>(R.id.playImageView)
    val accentView= root.requireViewById<View>(R.id.accentView)

    companion object {
        @JvmStatic
        fun bind(view: View) = EditProfileBinding(view)
    }
}
