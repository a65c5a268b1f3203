/*
 * Assigns GreetingViewHolder's two view fields from its item layout by id and clears them on
 * unbind. A second unbind throws because the target is already null.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class GreetingViewHolder_ViewBinding implements Unbinder {
  private GreetingViewHolder target;

  public GreetingViewHolder_ViewBinding(GreetingViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.greetingUserNameTextView = Utils.findRequiredViewAsType(source, R.id.greetingUserNameTextView, "field 'greetingUserNameTextView'", TextView.class);
    target.tapInfoImageView = Utils.findRequiredViewAsType(source, R.id.tapInfoImageView, "field 'tapInfoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GreetingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greetingUserNameTextView = null;
    target.tapInfoImageView = null;
  }
}
