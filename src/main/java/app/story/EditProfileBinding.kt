package app.story

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.views.LetterSpacingButton

/**
 * The view binding the shrinker merged under one name (written from its users): of
 * viewholder_challenges_detail (a challenge day row; ChallengeViewHolder, ChallengeSessionsAdapter
 * bind it: [container] is the row, [lockIcon] its play icon) and of activity_edit_profile
 * (EditProfileActivity builds it with kind 0 and sets its views). Each user reads only its own
 * layout's views.
 */
class EditProfileBinding private constructor(private val rootView: View?) {
    val root: View get() = rootView!!
    lateinit var container: ConstraintLayout
    lateinit var challengeDetailImageView: ImageView
    lateinit var dayLabel: TextView
    lateinit var dayText: TextView
    lateinit var durationText: TextView
    lateinit var durationLabel: TextView
    lateinit var completedIcon: ImageView
    lateinit var lockIcon: ImageView
    lateinit var accentView: View

    lateinit var confirmEditAccount: ImageView
    lateinit var confirmEditAccount1: ImageView
    lateinit var emailEditText: EditText
    lateinit var errorEmailString: TextView
    lateinit var errorNameString: TextView
    lateinit var facebookButton: RelativeLayout
    lateinit var googlePlusButton: RelativeLayout
    lateinit var nameEditText: EditText
    lateinit var resetPasswordButton: Button
    lateinit var showSetupScreen: LinearLayout
    lateinit var tsActionBar: ItemSettingBinding
    lateinit var updateButton: LetterSpacingButton

    /** The same views under the names EditProfileClickListener gives them. */
    val emailInput get() = emailEditText
    val fullNameInput get() = nameEditText
    val nameError get() = errorNameString
    val emailError get() = errorEmailString

    /** activity_edit_profile's views, set by the activity ([kind] 0). */
    constructor(kind: Int) : this(null as View?) {
        if (kind != 0) throw AssertionError(kind)
    }

    companion object {
        /** A challenge day row. */
        @JvmStatic
        fun bind(view: View) = EditProfileBinding(view).apply {
            container = view.requireViewById(R.id.rowConstraintLayout)
            challengeDetailImageView = view.requireViewById(R.id.challengeDetailImageView)
            dayLabel = view.requireViewById(R.id.dayLabel)
            dayText = view.requireViewById(R.id.dayText)
            durationText = view.requireViewById(R.id.durationText)
            durationLabel = view.requireViewById(R.id.durationLabel)
            completedIcon = view.requireViewById(R.id.completedIcon)
            lockIcon = view.requireViewById(R.id.playImageView)
            accentView = view.requireViewById(R.id.accentView)
        }
    }
}
