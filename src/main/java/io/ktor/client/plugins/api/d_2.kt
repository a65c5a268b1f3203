package io.ktor.client.plugins.api

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briroria.tappingsolution.R

/**
 * The view binding of the join flow's header (layout join_header, included as cl_joinChallenge;
 * written from InviteFriendsFragment): [a] the back arrow, [c] the title.
 */
class d_2(val root: View, @JvmField val a: ImageView, @JvmField val c: TextView) {
    companion object {
        /** bind(view) */
        @JvmStatic
        fun i(view: View): d_2 = d_2(view, view.requireViewById(R.id.imgHeaderBack), view.requireViewById(R.id.txtHeaderTitle))
    }
}
