/*
 * Looks up every view of the challenge detail layout once, when the binding is constructed, so
 * callers read fields instead of searching the view tree. The outer fields are searched from root.
 * The intro block's fields are searched only inside clIntro's subtree, through the nested Intro
 * class. inflate creates the layout with no parent and passes the detached root to the
 * constructor, so every lookup runs before the caller attaches the root anywhere.
 */
package app.story

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.R

/**
 * The view binding of activity_challenges_detail (the challenge detail screen), written from
 * ChallengesDetailActivity's uses: the header, description, progress, actions and day list, and
 * the intro player block [clIntro].
 */
class ChallengesDetailBinding(val root: View) {
    /**
     * Each requireViewById throws IllegalArgumentException when its id is absent, so a layout
     * missing any of these ids fails at construction rather than on first use.
     */
    val collapsingToolbarAppbarlayout= root.requireViewById<View>(R.id.collapsingToolbarAppbarlayout)
    val collapsingToolbar= root.requireViewById<View>(R.id.collapsingToolbar)
    val backImageView= root.requireViewById<ImageView>(R.id.backImageView)
    val favImageView= root.requireViewById<ImageView>(R.id.favImageView)
    val categoryImageView= root.requireViewById<ImageView>(R.id.categoryImageView)
    /**
     * txtNoJoined and txtDaysTapping are looked up again inside Intro. Searched from root, they
     * return the first match in the whole tree, so if the layout has each id only once, the outer
     * and inner fields hold the same view.
     */
    val txtNoJoined= root.requireViewById<TextView>(R.id.txtNoJoined)
    val txtDaysTapping= root.requireViewById<TextView>(R.id.txtDaysTapping)
    val txtChallengeDesc= root.requireViewById<TextView>(R.id.txtChallengeDesc)
    val txtChallengeDescFull= root.requireViewById<TextView>(R.id.txtChallengeDescFull)
    val txtReadMore= root.requireViewById<TextView>(R.id.txtReadMore)
    val progress100View= root.requireViewById<View>(R.id.progress100View)
    val guideline= root.requireViewById<Guideline>(R.id.guideline)
    val progressTextView= root.requireViewById<TextView>(R.id.progressTextView)
    val llContinue= root.requireViewById<LinearLayout>(R.id.llContinue)
    val llEdit= root.requireViewById<LinearLayout>(R.id.llEdit)
    val clIntro = Intro(root.requireViewById<View>(R.id.clIntro))
    val rvChallengesDetail= root.requireViewById<RecyclerView>(R.id.rvChallengesDetail)

    /** The intro session's player block. */
    class Intro(val root: View) {
        val challengeDetailImageView= root.requireViewById<ImageView>(R.id.challengeDetailImageView)
        val txtAboutChallenge= root.requireViewById<TextView>(R.id.txtAboutChallenge)
        val txtJoinChallenge= root.requireViewById<TextView>(R.id.txtJoinChallenge)
        val txtDaysTapping= root.requireViewById<TextView>(R.id.txtDaysTapping)
        val txtNoJoined= root.requireViewById<TextView>(R.id.txtNoJoined)
        val imgPlayIntro= root.requireViewById<ImageView>(R.id.imgPlayIntro)
        val iconPlay= root.requireViewById<ImageView>(R.id.iconPlay)
        val imgTick= root.requireViewById<ImageView>(R.id.imgTick)
        val progressConstraintLayout= root.requireViewById<View>(R.id.progressConstraintLayout)
        val progressView= root.requireViewById<View>(R.id.progressView)
        val seekBar= root.requireViewById<SeekBar>(R.id.seekBar)
    }

    companion object {
        /**
         * A null parent with attachToRoot false leaves the root unattached and without layout
         * params from a parent, so the caller must attach it.
         */
        fun inflate(inflater: LayoutInflater) =
            ChallengesDetailBinding(inflater.inflate(R.layout.activity_challenges_detail, null, false))
    }
}
