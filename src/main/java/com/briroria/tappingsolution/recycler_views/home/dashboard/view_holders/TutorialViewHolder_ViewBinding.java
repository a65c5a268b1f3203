/*
 * Connects each annotated view field of TutorialViewHolder to its view in the item layout, and
 * clears those links again. The constructor looks up every id in source and casts it to the
 * field's type, so a missing id or wrong view type fails when the holder is bound rather than
 * later when a field is used. unbind nulls every field and its own target reference, and may be
 * called only once.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class TutorialViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private TutorialViewHolder target;

  public TutorialViewHolder_ViewBinding(TutorialViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error raised when the id is missing or has
    // the wrong type.
    target.multiMeditationCardView = Utils.findRequiredViewAsType(source, R.id.multiMeditationCardView, "field 'multiMeditationCardView'", CardView.class);
    target.multiMeditationModuleLinearLayout = Utils.findRequiredViewAsType(source, R.id.multiMeditationModuleLinearLayout, "field 'multiMeditationModuleLinearLayout'", LinearLayout.class);
    target.sessionCardView = Utils.findRequiredViewAsType(source, R.id.sessionCardView, "field 'sessionCardView'", CardView.class);
    target.sessionDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.sessionDescriptionTextView, "field 'sessionDescriptionTextView'", TextView.class);
    target.sessionNameTextView = Utils.findRequiredViewAsType(source, R.id.sessionNameTextView, "field 'sessionNameTextView'", TextView.class);
    target.progressConstraintLayout = Utils.findRequiredViewAsType(source, R.id.progressConstraintLayout, "field 'progressConstraintLayout'", ConstraintLayout.class);
    // These three fields are plain View, so the lookup needs no cast.
    target.view33 = Utils.findRequiredView(source, R.id.view33, "field 'view33'");
    target.view66 = Utils.findRequiredView(source, R.id.view66, "field 'view66'");
    target.view100 = Utils.findRequiredView(source, R.id.view100, "field 'view100'");
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.closeImageView, "field 'closeImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TutorialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the holder once unbind returns,
    // and any later call hits the check above.
    this.target = null;

    target.multiMeditationCardView = null;
    target.multiMeditationModuleLinearLayout = null;
    target.sessionCardView = null;
    target.sessionDescriptionTextView = null;
    target.sessionNameTextView = null;
    target.progressConstraintLayout = null;
    target.view33 = null;
    target.view66 = null;
    target.view100 = null;
    target.progressTextView = null;
    target.closeImageView = null;
  }
}
