/*
 * Looks up the three views of the skip-rating row by id, stores them on the holder and clears them
 * on unbind. No listeners are set here, and a second unbind throws.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class MultiMeditationSkipRatingViewHolder_ViewBinding implements Unbinder {
  private MultiMeditationSkipRatingViewHolder target;

  public MultiMeditationSkipRatingViewHolder_ViewBinding(MultiMeditationSkipRatingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not the expected type.
    target.skipRatingScopeTextView = Utils.findRequiredViewAsType(source, R.id.skip_rating_scope_text_view, "field 'skipRatingScopeTextView'", TextView.class);
    target.resetSkipRatingTextView = Utils.findRequiredViewAsType(source, R.id.reset_skip_rating_text_view, "field 'resetSkipRatingTextView'", TextView.class);
    target.skipRatingSwitch = Utils.findRequiredViewAsType(source, R.id.skip_rating_switch, "field 'skipRatingSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MultiMeditationSkipRatingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipRatingScopeTextView = null;
    target.resetSkipRatingTextView = null;
    target.skipRatingSwitch = null;
  }
}
