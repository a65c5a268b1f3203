package io.ktor.client.plugins.api

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briroria.tappingsolution.R

/**
 * A two-view binding the shrinker merged under one name: the join flow's header (layout
 * join_header, included as cl_joinChallenge; written from InviteFriendsFragment): [a] the back
 * arrow, [c] the title; and the tutorial list's header row (written from TutorialRecyclerAdapter):
 * [b] the body, [c] the header.
 */
class d_2 private constructor(val root: View, @JvmField val c: TextView) {
    @JvmField var a: ImageView? = null
    @JvmField var b: TextView? = null

    constructor(root: View, a: ImageView, c: TextView) : this(root, c) { this.a = a }

    constructor(root: ConstraintLayout, b: TextView, c: TextView) : this(root as View, c) { this.b = b }

    companion object {
        /** bind(view) */
        @JvmStatic
        fun i(view: View): d_2 = d_2(view, view.requireViewById(R.id.imgHeaderBack), view.requireViewById(R.id.txtHeaderTitle))
    }
}
