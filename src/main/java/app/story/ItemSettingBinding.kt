package app.story

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.briroria.tappingsolution.views.LetterSpacingButton
import io.ktor.client.plugins.api.d_2

/** The view binding of activity_invite_friends (written from InviteFriendsFragment, which binds it). */
class ItemSettingBinding(
    val root: RelativeLayout,
    val btnContinue: LetterSpacingButton,
    val clJoinChallenge: d_2,
    val imgSession: ImageView,
    val llInviteFriends: LinearLayout,
    val txtSkipNow: TextView,
)
