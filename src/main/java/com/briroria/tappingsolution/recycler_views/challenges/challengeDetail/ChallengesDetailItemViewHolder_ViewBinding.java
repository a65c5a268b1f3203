/*
 * Looks up each view of a ChallengesDetailItemViewHolder by id in the given source view and
 * assigns it to the holder's matching field. ButterKnife's required-view lookup throws if a view
 * is missing or of the wrong type. unbind clears the holder reference and every field set here. No
 * click listeners are attached here, because the holder registers its own in bind.
 */
package com.briroria.tappingsolution.recycler_views.challenges.challengeDetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class ChallengesDetailItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, where null marks the binding as cleared.
   */
  private ChallengesDetailItemViewHolder target;

  public ChallengesDetailItemViewHolder_ViewBinding(ChallengesDetailItemViewHolder target,
      View source) {
    this.target = target;

    target.challengeDetailImageView = Utils.findRequiredViewAsType(source, R.ViewIds.challengeDetailImageView, "field 'challengeDetailImageView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.ViewIds.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.ViewIds.txtDesc, "field 'txtDesc'", TextView.class);
    target.chapterDurationTextView = Utils.findRequiredViewAsType(source, R.ViewIds.chapterDurationTextView, "field 'chapterDurationTextView'", TextView.class);
    target.llPlayIntro = Utils.findRequiredViewAsType(source, R.ViewIds.llPlayIntro, "field 'llPlayIntro'", LinearLayout.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.ViewIds.playImageView, "field 'playImageView'", ImageView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.ViewIds.imgTick, "field 'imgTick'", ImageView.class);
    target.imgPlayIntro = Utils.findRequiredViewAsType(source, R.ViewIds.imgPlayIntro, "field 'imgPlayIntro'", ImageButton.class);
    target.rowConstraintLayout = Utils.findRequiredViewAsType(source, R.ViewIds.rowConstraintLayout, "field 'rowConstraintLayout'", ConstraintLayout.class);
    // dividerView is fetched without a cast, since the holder only sets its background color and a
    // plain View is enough.
    target.dividerView = Utils.findRequiredView(source, R.ViewIds.dividerView, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    ChallengesDetailItemViewHolder target = this.target;
    // A second call throws, so unbind must run once per binding. Nulling the fields afterwards
    // lets the views be released even while the holder object lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.challengeDetailImageView = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.chapterDurationTextView = null;
    target.llPlayIntro = null;
    target.playImageView = null;
    target.imgTick = null;
    target.imgPlayIntro = null;
    target.rowConstraintLayout = null;
    target.dividerView = null;
  }
}
