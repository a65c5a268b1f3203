/*
 * Wires MyTappingChallengesItemViewHolder's view fields to views found by id in a source view, and
 * clears them again. The constructor fills each field with Utils.findRequiredView or
 * findRequiredViewAsType, which throw, naming the field, when a view is missing or of another
 * type. unbind nulls every field and drops the target, so a second unbind throws
 * IllegalStateException and the holder's views must not be used afterwards.
 */
package com.briroria.tappingsolution.recycler_views.challenges.discoverChallneges;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class MyTappingChallengesItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the already-cleared marker.
   */
  private MyTappingChallengesItemViewHolder target;

  public MyTappingChallengesItemViewHolder_ViewBinding(
      MyTappingChallengesItemViewHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.ViewIds.itemImage, "field 'itemImage'", ImageView.class);
    target.txtInProgress = Utils.findRequiredViewAsType(source, R.ViewIds.txtInProgress, "field 'txtInProgress'", TextView.class);
    target.imgCertificate = Utils.findRequiredViewAsType(source, R.ViewIds.imgCertificate, "field 'imgCertificate'", ImageView.class);
    target.txtNoJoined = Utils.findRequiredViewAsType(source, R.ViewIds.txtNoJoined, "field 'txtNoJoined'", TextView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.ViewIds.favoriteButton, "field 'favoriteButton'", ImageView.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.ViewIds.txtRemove, "field 'txtRemove'", TextView.class);
    target.newBadge = Utils.findRequiredViewAsType(source, R.ViewIds.newBadge, "field 'newBadge'", FrameLayout.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.ViewIds.progressTextView, "field 'progressTextView'", TextView.class);
    target.progressConstraintLayout = Utils.findRequiredViewAsType(source, R.ViewIds.progressConstraintLayout, "field 'progressConstraintLayout'", ConstraintLayout.class);
    target.progressBarConstraintLayout = Utils.findRequiredViewAsType(source, R.ViewIds.progressBarConstraintLayout, "field 'progressBarConstraintLayout'", ConstraintLayout.class);
    // progress100View and gradientView are plain View fields, so they are looked up without a type
    // check.
    target.progress100View = Utils.findRequiredView(source, R.ViewIds.progress100View, "field 'progress100View'");
    target.guideline = Utils.findRequiredViewAsType(source, R.ViewIds.guideline, "field 'guideline'", Guideline.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.ViewIds.txtDate, "field 'txtDate'", TextView.class);
    target.gradientView = Utils.findRequiredView(source, R.ViewIds.gradientView, "field 'gradientView'");
  }

  @Override
  public void unbind() {
    MyTappingChallengesItemViewHolder target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding never reaches the holder again.
    this.target = null;

    target.itemImage = null;
    target.txtInProgress = null;
    target.imgCertificate = null;
    target.txtNoJoined = null;
    target.favoriteButton = null;
    target.txtRemove = null;
    target.newBadge = null;
    target.progressTextView = null;
    target.progressConstraintLayout = null;
    target.progressBarConstraintLayout = null;
    target.progress100View = null;
    target.guideline = null;
    target.txtDate = null;
    target.gradientView = null;
  }
}
