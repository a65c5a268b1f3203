/*
 * Copies views out of an inflated layout into the fields of a ChallengesDetailActivity and later
 * clears those fields again. The constructor does all the lookups at once against the given root
 * view, so it must run after that layout has been inflated. Afterwards the activity reaches every
 * screen element through its own fields. unbind is the matching teardown: it drops both this
 * object's link to the activity and every view reference the constructor stored. A second unbind
 * on the same instance is refused.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengesDetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.views.TSRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class ChallengesDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get populated; set in the constructor and set back to null by
   * unbind, which is how a repeated unbind is detected.
   */
  private ChallengesDetailActivity target;

  /**
   * Each lookup searches the view tree under source by id and casts the result to the stated
   * class. In ButterKnife, a missing view or wrong type throws right away, and the quoted field
   * name appears in the error. So a layout that lacks any of these ids fails when binding starts,
   * not later at first use.
   */
  public ChallengesDetailActivity_ViewBinding(ChallengesDetailActivity target, View source) {
    this.target = target;

    // The order of the assignments has no effect, because no lookup depends on another one.
    target.backImageView = Utils.findRequiredViewAsType(source, R.ViewIds.backImageView, "field 'backImageView'", ImageView.class);
    target.favImageView = Utils.findRequiredViewAsType(source, R.ViewIds.favImageView, "field 'favImageView'", ImageView.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.ViewIds.categoryImageView, "field 'categoryImageView'", ImageView.class);
    target.txtNoJoined = Utils.findRequiredViewAsType(source, R.ViewIds.txtNoJoined, "field 'txtNoJoined'", TextView.class);
    target.txtDaysTapping = Utils.findRequiredViewAsType(source, R.ViewIds.txtDaysTapping, "field 'txtDaysTapping'", TextView.class);
    target.txtJoinChallenge = Utils.findRequiredViewAsType(source, R.ViewIds.txtJoinChallenge, "field 'txtJoinChallenge'", TextView.class);
    target.txtContinueChallenge = Utils.findRequiredViewAsType(source, R.ViewIds.txtContinueChallenge, "field 'txtContinueChallenge'", TextView.class);
    target.txtChallengeDesc = Utils.findRequiredViewAsType(source, R.ViewIds.txtChallengeDesc, "field 'txtChallengeDesc'", TextView.class);
    target.txtChallengeDescFull = Utils.findRequiredViewAsType(source, R.ViewIds.txtChallengeDescFull, "field 'txtChallengeDescFull'", TextView.class);
    target.txtReadMore = Utils.findRequiredViewAsType(source, R.ViewIds.txtReadMore, "field 'txtReadMore'", TextView.class);
    target.rvChallengesDetail = Utils.findRequiredViewAsType(source, R.ViewIds.rvChallengesDetail, "field 'rvChallengesDetail'", TSRecyclerView.class);
    target.llContinue = Utils.findRequiredViewAsType(source, R.ViewIds.llContinue, "field 'llContinue'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.ViewIds.llEdit, "field 'llEdit'", LinearLayout.class);
    target.challengeDetailImageView = Utils.findRequiredViewAsType(source, R.ViewIds.challengeDetailImageView, "field 'challengeDetailImageView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.ViewIds.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.ViewIds.txtDesc, "field 'txtDesc'", TextView.class);
    target.chapterDurationTextView = Utils.findRequiredViewAsType(source, R.ViewIds.chapterDurationTextView, "field 'chapterDurationTextView'", TextView.class);
    target.llPlayIntro = Utils.findRequiredViewAsType(source, R.ViewIds.llPlayIntro, "field 'llPlayIntro'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.ViewIds.txtTime, "field 'txtTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.ViewIds.seekBar, "field 'seekBar'", SeekBar.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.ViewIds.playImageView, "field 'playImageView'", ImageView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.ViewIds.imgTick, "field 'imgTick'", ImageView.class);
    target.imgPlayIntro = Utils.findRequiredViewAsType(source, R.ViewIds.imgPlayIntro, "field 'imgPlayIntro'", ImageButton.class);
    target.progressConstraintLayout = Utils.findRequiredViewAsType(source, R.ViewIds.progressConstraintLayout, "field 'progressConstraintLayout'", ConstraintLayout.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.ViewIds.progressTextView, "field 'progressTextView'", TextView.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.ViewIds.guideline, "field 'guideline'", Guideline.class);
    // These three fields are bound as plain View with no cast, so any widget type in the layout
    // under these ids is accepted.
    target.progressView = Utils.findRequiredView(source, R.ViewIds.progressView, "field 'progressView'");
    target.progress100View = Utils.findRequiredView(source, R.ViewIds.progress100View, "field 'progress100View'");
    target.dividerView = Utils.findRequiredView(source, R.ViewIds.dividerView, "field 'dividerView'");
    // Field and id names differ here: toolbar is bound from the collapsing_toolbar id, and the
    // next line binds the app bar from collapsing_toolbar_appbarlayout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.ViewIds.collapsing_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarAppbarlayout = Utils.findRequiredViewAsType(source, R.ViewIds.collapsing_toolbar_appbarlayout, "field 'collapsingToolbarAppbarlayout'", AppBarLayout.class);
    // goalText and aboutChallengeText come from the txtGoal and txtAboutChallenge ids, so renaming
    // either id in the layout means editing this line as well.
    target.goalText = Utils.findRequiredViewAsType(source, R.ViewIds.txtGoal, "field 'goalText'", TextView.class);
    target.aboutChallengeText = Utils.findRequiredViewAsType(source, R.ViewIds.txtAboutChallenge, "field 'aboutChallengeText'", TextView.class);
    target.detailsConstraintLayout = Utils.findRequiredViewAsType(source, R.ViewIds.detailsConstraintLayout, "field 'detailsConstraintLayout'", ConstraintLayout.class);
    target.topImageFrameLayout = Utils.findRequiredViewAsType(source, R.ViewIds.topImageFrameLayout, "field 'topImageFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the field reset below can
    // still reach the activity.
    ChallengesDetailActivity target = this.target;
    // A null target means unbind already ran once for this binding, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the activity keeps no views alive after
    // unbinding; a field added to the constructor needs a matching line in this list.
    target.backImageView = null;
    target.favImageView = null;
    target.categoryImageView = null;
    target.txtNoJoined = null;
    target.txtDaysTapping = null;
    target.txtJoinChallenge = null;
    target.txtContinueChallenge = null;
    target.txtChallengeDesc = null;
    target.txtChallengeDescFull = null;
    target.txtReadMore = null;
    target.rvChallengesDetail = null;
    target.llContinue = null;
    target.llEdit = null;
    target.challengeDetailImageView = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.chapterDurationTextView = null;
    target.llPlayIntro = null;
    target.txtTime = null;
    target.seekBar = null;
    target.playImageView = null;
    target.imgTick = null;
    target.imgPlayIntro = null;
    target.progressConstraintLayout = null;
    target.progressTextView = null;
    target.guideline = null;
    target.progressView = null;
    target.progress100View = null;
    target.dividerView = null;
    target.toolbar = null;
    target.collapsingToolbarAppbarlayout = null;
    target.goalText = null;
    target.aboutChallengeText = null;
    target.detailsConstraintLayout = null;
    target.topImageFrameLayout = null;
  }
}
