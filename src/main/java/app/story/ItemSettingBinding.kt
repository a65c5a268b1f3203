package app.story

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.views.LetterSpacingButton
import io.ktor.client.plugins.api.d_2

/**
 * The view binding the shrinker merged under one name (written from its users): of
 * activity_invite_friends (InviteFriendsFragment builds it with its views) and of viewholder_setting,
 * a settings row (SettingViewHolder binds it), and of activity_edit_profile's action bar. Each user reads only its own layout's views.
 */
class ItemSettingBinding private constructor(val root: View) {
    lateinit var btnContinue: LetterSpacingButton
    lateinit var clJoinChallenge: d_2
    lateinit var imgSession: ImageView
    lateinit var llInviteFriends: LinearLayout
    lateinit var txtSkipNow: TextView

    lateinit var constraintLayout: View
    lateinit var contentImage: ImageView
    lateinit var settingTitle: TextView
    lateinit var additionalInformation: ImageView
    lateinit var googleHealthStatus: TextView

    lateinit var titleView: TextView
    lateinit var backButton: View
    lateinit var rightButton: View
    lateinit var extraButton: View

    /** activity_invite_friends' views. */
    constructor(
        root: RelativeLayout,
        btnContinue: LetterSpacingButton,
        clJoinChallenge: d_2,
        imgSession: ImageView,
        llInviteFriends: LinearLayout,
        txtSkipNow: TextView,
    ) : this(root as View) {
        this.btnContinue = btnContinue
        this.clJoinChallenge = clJoinChallenge
        this.imgSession = imgSession
        this.llInviteFriends = llInviteFriends
        this.txtSkipNow = txtSkipNow
    }

    companion object {
        /** A settings row (viewholder_setting), or a screen's action bar (edit profile's tsActionBar). */
        @JvmStatic
        fun bind(root: View) = if (root.findViewById<View>(R.id.setting_title) == null) ItemSettingBinding(root).apply {
            titleView = root.findViewById<TextView>(R.id.titleView)!!
            backButton = root.findViewById<View>(R.id.backButton)!!
            rightButton = root.findViewById<View>(R.id.rightButton)!!
            extraButton = root.findViewById<View>(R.id.extraButton)!!
        } else ItemSettingBinding(root).apply {
            constraintLayout = root.findViewById<View>(R.id.constraintLayout)!!
            contentImage = root.findViewById<ImageView>(R.id.content_image)!!
            settingTitle = root.findViewById<TextView>(R.id.setting_title)!!
            additionalInformation = root.findViewById<ImageView>(R.id.additional_information)!!
            googleHealthStatus = root.findViewById<TextView>(R.id.google_health_status)!!
        }
    }
}
