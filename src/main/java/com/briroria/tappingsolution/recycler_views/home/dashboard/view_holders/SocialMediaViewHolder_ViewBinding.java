/*
 * Finds the suggest-topic and Facebook text and image views by id in the source view and stores
 * them in the holder; a missing id or a view of the wrong type throws with the field name in the
 * message. unbind nulls the four fields and drops the holder, so it may run only once.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SocialMediaViewHolder_ViewBinding implements Unbinder {
  private SocialMediaViewHolder target;

  public SocialMediaViewHolder_ViewBinding(SocialMediaViewHolder target, View source) {
    this.target = target;

    target.suggestTopicTextView = Utils.findRequiredViewAsType(source, R.id.suggestTopicTextView, "field 'suggestTopicTextView'", TextView.class);
    target.suggestTopicImageView = Utils.findRequiredViewAsType(source, R.id.suggestTopicImageView, "field 'suggestTopicImageView'", ImageView.class);
    target.facebookTextView = Utils.findRequiredViewAsType(source, R.id.facebookTextView, "field 'facebookTextView'", TextView.class);
    target.facebookImageView = Utils.findRequiredViewAsType(source, R.id.facebookImageView, "field 'facebookImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SocialMediaViewHolder target = this.target;
    // A second unbind reaches here with a null target and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestTopicTextView = null;
    target.suggestTopicImageView = null;
    target.facebookTextView = null;
    target.facebookImageView = null;
  }
}
