/*
 * Resolves the tutorial header's icon, header and body views under source, assigns them to the
 * holder and nulls them on unbind; no click handling is wired here.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class MultiMeditationTutorialHeaderViewHolder_ViewBinding implements Unbinder {
  private MultiMeditationTutorialHeaderViewHolder target;

  public MultiMeditationTutorialHeaderViewHolder_ViewBinding(
      MultiMeditationTutorialHeaderViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text_view, "field 'headerTextView'", TextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.body_text_view, "field 'bodyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiMeditationTutorialHeaderViewHolder target = this.target;
    // A repeated unbind throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the layout's views.
    target.iconImageView = null;
    target.headerTextView = null;
    target.bodyTextView = null;
  }
}
