/*
 * Routes clicks from many screens through one View.OnClickListener. The kind number fixed at
 * construction picks a branch, and that branch casts first and second to the types it needs, so a
 * listener built with mismatched objects throws ClassCastException on its first click rather than
 * when it is created. Most branches read positions, flags and state from the passed objects at
 * click time, so they see current values rather than those from when the listener was made. Kinds
 * outside 0 to 15 fall through to the last branch, which calls first as a Session callback with
 * second.
 */
package app.ui2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.pager.c0_2
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.challenges.detail.ChallengeDeleteListener
import app.navigation.NavHolder
import app.reels.ReelsHeaderController
import app.reels.ReelsSidebarView
import app.share.ShareItemViewHolder
import app.share.ShareSheetAdapter
import app.sponsored.SponsoredSheet
import app.peltedor.StoryViewState
import app.peltedor.ui.LayerRequest
import app.story.header.HeaderView
import app.story.header.PeltedorGroupIcon
import com.fentavio.peltedor.data.a0_2
import com.fentavio.peltedor.data.j0_2
import com.fentavio.peltedor.storylypresenter.storylyheader.`a$e`
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.challenges.completed.ChallengeCompleteActivity
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import com.briroria.tappingsolution.screens.home.chapters.DialogCancelListener
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils
import com.google.firebase.messaging.x_2
import io.branch.referral.validators.IntegrationValidatorDialogRowItem
import peltedor.productlist.ProductListAdapter
import peltedor.productlist.ProductViewHolder

/**
 * first and second are held as Any and only cast inside onClick, so their types are checked again
 * on every click.
 */
class ClickDispatcher(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val state = first as VariantState
                val holder = second as BindingViewHolder
                // A disabled state ignores the tap completely, so neither the selection nor the
                // callback changes.
                if (!state.enabled) return
                // The position is read at click time, so the row's current place in the adapter is
                // used even after rows above it moved. Selection is stored before the callback
                // runs, so the callback already sees the new selectedIndex.
                val position = holder.bindingAdapterPosition
                state.selectedIndex = position
                state.onVariantSelected?.invoke(holder.binding.variantItem)
            }
            1 -> {
                val controller = first as ReelsHeaderController
                val data = second as a0_2
                // Builds the sponsored sheet from the controller's container context and config,
                // plus the data given at construction.
                SponsoredSheet(controller.container.context, controller.config, data).show()
            }
            2 -> {
                val sidebar = first as ReelsSidebarView
                val preferences = sidebar.bindingLazy
                val groupItem = second as j0_2
                val likeIcon = sidebar.binding.rlsMainLikeIconFilled
                // liked is a nullable Boolean. When it is true, the hide animation runs, shrinking
                // and fading the icon from 1 to 0. When it is false or null, the show animation
                // runs: scale overshoots from 0 to 1.2 and settles at 1, while alpha rises from 0
                // to 1.
                val scaleValues = if (sidebar.liked == true) floatArrayOf(1f, 0f) else floatArrayOf(0f, 1.2f, 1f)
                val scaleXAnimator = ObjectAnimator.ofFloat(likeIcon, "scaleX", *scaleValues)
                scaleXAnimator.duration = 400L
                scaleXAnimator.interpolator = DecelerateInterpolator()
                val scaleYAnimator = ObjectAnimator.ofFloat(likeIcon, "scaleY", *scaleValues)
                scaleYAnimator.duration = 400L
                scaleYAnimator.interpolator = DecelerateInterpolator()
                val alphaValues = if (sidebar.liked == true) floatArrayOf(1f, 0f) else floatArrayOf(0f, 1f)
                val alphaAnimator = ObjectAnimator.ofFloat(likeIcon, "alpha", *alphaValues)
                alphaAnimator.duration = 400L
                // The three 400 ms animators run together on the filled like icon, and the branch
                // below still reads liked as it was before this click.
                val set = AnimatorSet()
                set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
                set.start()

                // Toggles the like, so true becomes false and false or null becomes true. The new
                // flag is written under the key groupItem.a into the SharedPreferences held by
                // sidebar.bindingLazy, using the androidx edit helper, which applies the change
                // rather than committing it.
                when (sidebar.liked) {
                    true -> {
                        preferences.value.edit { putBoolean(groupItem.a, false) }
                        sidebar.liked = false
                    }
                    else -> {
                        preferences.value.edit { putBoolean(groupItem.a, true) }
                        // onLike fires only when liked was null, so liking again after an unlike
                        // (false to true) does not call it a second time.
                        if (sidebar.liked == null) {
                            sidebar.onLike.invoke()
                        }
                        sidebar.liked = true
                    }
                }
            }
            3 -> {
                val adapter = first as ShareSheetAdapter
                val holder = second as ShareItemViewHolder
                // The holder's current adapter position indexes adapter.items, and the item is
                // forwarded only if shareClick is set.
                adapter.shareClick?.invoke(adapter.items[holder.bindingAdapterPosition])
            }
            4 -> {
                val shareEnabled = first as MutableState<Boolean>
                val activity = second as ChallengeCompleteActivity
                // shareEnabled guards against repeated taps. It is cleared before sharing and set
                // back to true only by the callback handed to CardShareUtils.shareCard, so taps in
                // between do nothing.
                if (shareEnabled.value) {
                    shareEnabled.value = false
                    activity.amplitudeAnalyticsManager.trackChallengeInviteShared(
                        activity.challenge?.originalChallengeTitle,
                        if (activity.completed) {
                            activity.getString(R.string.completed_challenge_screen)
                        } else {
                            when {
                                activity.challenge?.isDayChallenge == true -> {
                                    activity.getString(R.string.success_day_screen)
                                }
                                else -> {
                                    activity.getString(R.string.success_week_screen)
                                }
                            }
                        },
                        false
                    )
                    // The card is shared only when challenge is non-null, and challengeTitle,
                    // challengeInviteUrl and challengeImage are read from that challenge inside
                    // run.
                    activity.challenge?.run {
                        CardShareUtils.shareCard(
                            activity,
                            challengeTitle,
                            challengeInviteUrl,
                            challengeImage,
                            false,
                            { shareEnabled.value = true }
                        )
                    }
                }
            }
            5 -> {
                val navHolder = first as NavHolder
                val context = second as HomeActivity
                // Maps the current navigation destination to a launch source. An unlisted
                // destination, or no back stack entry at all, reports DASHBOARD. For example, on
                // nav_library the search screen opens with LIBRARY.
                val source = when (navHolder.navController.currentBackStackEntry?.destination?.id) {
                    R.id.nav_dashboard      -> ScreenViewSource.DASHBOARD
                    R.id.nav_library        -> ScreenViewSource.LIBRARY
                    R.id.nav_audiobooks     -> ScreenViewSource.AUDIOBOOKS
                    R.id.nav_challenges     -> ScreenViewSource.CHALLENGES
                    R.id.nav_quick_taps     -> ScreenViewSource.QUICK_TAPS
                    else                    -> ScreenViewSource.DASHBOARD
                }

                // The search screen is started from the HomeActivity passed as second, with the
                // source in the launch_source extra.
                val intent = Intent(context, SearchScreenActivity::class.java)
                intent.putExtra("launch_source", source)
                context.startActivity(intent)
            }
            6 -> {
                val listener = first as ChallengeDeleteListener
                val integer = second as Int
                // Closes the dialog held in AppUtils.currentDialog before leaving for the join
                // screen.
                AppUtils.currentDialog.cancel()
                val challengeId = integer
                // The listener must be a ChallengesDetailActivity; any other
                // ChallengeDeleteListener makes this cast throw.
                val activity = listener as ChallengesDetailActivity
                activity.run {
                    // Playback stops before the next screen starts, so audio does not keep running
                    // behind it.
                    stopPlayback()
                    val selectedChallenge = challenge
                    // JoinChallengeActivity receives the challenge id, the current challenge
                    // object and page 0, and opens with a scene transition from this activity.
                    val intent = Intent(this, JoinChallengeActivity::class.java)
                        .apply {
                            putExtra("CHAL_ID", challengeId)
                            putExtra("CHALLENGES", selectedChallenge)
                            putExtra("GO_TO_PAGE", 0)
                        }
                    val opts = ActivityOptions.makeSceneTransitionAnimation(this)
                    startActivity(intent, opts.toBundle())
                }
            }
            7 -> {
                val author = first as Author
                val context = second as Context
                // Only the Facebook, Instagram and Twitter button ids are mapped. The clicked
                // view's id picks which author URL is opened with ACTION_VIEW.
                val links = mapOf(
                    R.id.facebookButton  to author.authorFacebookUrl,
                    R.id.instagramButton to author.authorInstagramUrl,
                    R.id.twitterButton   to author.authorTwitterUrl
                )

                val uri = Uri.parse(links[view.id] as String)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            8 -> {
                val activity = first as ChallengesDetailActivity
                val integer = second as Int
                // Dismisses the dialog the same way as kind 6, but this path deletes the challenge
                // through the view model's challengeManager, passing the activity and 0.
                AppUtils.currentDialog.cancel()
                val challengeId = integer
                val viewModel = activity.viewModel
                viewModel.challengeManager.deleteChallenge(challengeId, activity, 0)
            }
            9 -> {
                val pagerHolder = first as c0_2
                val viewState = second as StoryViewState
                // If the ImageView reached through pagerHolder is selected, the story resumes;
                // otherwise it pauses. The selected flag is read at the moment of the click.
                if (((pagerHolder.d as x_2).c as ImageView).isSelected) viewState.onUserResume.invoke() else viewState.onUserPause.invoke()
            }
            10 -> {
                val groupIcon = first as PeltedorGroupIcon
                val header = second as HeaderView
                // onPlayToggleClicked receives true only when header.playStateObserver equals
                // `a$e`.Replay, and false for every other state.
                groupIcon.onPlayToggleClicked.invoke(header.playStateObserver == `a$e`.Replay)
            }
            11 -> {
                val groupIcon = first as PeltedorGroupIcon
                val data = second as a0_2
                // Shows the same sheet as kind 1, but takes its context from the group icon's
                // iconHolder and its config from the group icon.
                SponsoredSheet(groupIcon.iconHolder.context, groupIcon.config, data).show()
            }
            12 -> {
                val layer = first as LayerRequest
                val value = second as String
                // Hands the layer and the string given at construction to
                // LayerRequest.handleClick.
                LayerRequest.handleClick(layer, value)
            }
            13 -> {
                val adapter = first as ProductListAdapter
                val holder = second as ProductViewHolder
                // Forwards the item at the holder's current adapter position to
                // adapter.onItemClick.
                adapter.onItemClick(adapter.items[holder.bindingAdapterPosition])
            }
            14 -> {
                val item = first as IntegrationValidatorDialogRowItem
                val context = second as Context
                // Create a TextView for the link
                val textView = TextView(context)
                // LinkMovementMethod makes links inside the TextView's HTML text respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.gravity = Gravity.CENTER_HORIZONTAL
                textView.text = Html.fromHtml("<a href=null</a>")

                // Create an AlertDialog
                val builder = AlertDialog.Builder(context)
                // With cancelable set to false, back presses and outside taps cannot close the
                // dialog, so the OK button, wired to DialogCancelListener(2), is the way out.
                builder.setMessage("null\n").setView(textView).setCancelable(false)
                    .setPositiveButton("OK", DialogCancelListener(2))
                val alertDialog = builder.create()
                alertDialog.show()
            }
            15 -> {
                val fullView = first as InAppMessageFullView
                val targetView = second as View
                // Passes the full view, the target view and the clicked view together to
                // InAppMessageFullView.h.
                InAppMessageFullView.h(fullView, targetView, view)
            }

            else -> {
                (first as (Session) -> Unit).invoke(second as Session)
            }
        }
    }
}
