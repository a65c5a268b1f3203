/*
 * Binds the views of the challenge reminder setup layout by id as the binding is constructed. Any
 * missing id makes requireViewById throw at that point.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.briroria.tappingsolution.R

/** The view binding of fragment_setup_challenge_time (the join flow's reminder step), written from ChallengeReminderFragment's uses. */
class FragmentSetupChallengeTimeBinding(val root: View) {
    /**
     * The header's back button is looked up inside the cl_joinChallenge view, so it must be a
     * descendant of that view.
     */
    val clJoinChallenge = Header(root.requireViewById<View>(R.id.cl_joinChallenge))
    val imgTapping = root.requireViewById<ImageView>(R.id.imgTapping)
    val txtTimePicker = root.requireViewById<TextView>(R.id.txtTimePicker)
    val alarmSwitch = root.requireViewById<CompoundButton>(R.id.alarmSwitch)
    val btnSaveContinue = root.requireViewById<TextView>(R.id.btnSaveContinue)
    val txtSkipNow = root.requireViewById<TextView>(R.id.txtSkipNow)

    /** The join flow's header: its back button. */
    class Header(val root: View) {
        val imgBack = root.requireViewById<ImageView>(R.id.imgBack)
    }

    companion object {
        /**
         * The view is inflated with no parent and left unattached for the caller to place.
         */
        fun inflate(inflater: LayoutInflater) =
            FragmentSetupChallengeTimeBinding(inflater.inflate(R.layout.fragment_setup_challenge_time, null, false))
    }
}
