/*
 * Assigns QuoteViewHolder's three view fields from its item layout by id and clears them on
 * unbind. The target is nulled first, so a second unbind throws.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class QuoteViewHolder_ViewBinding implements Unbinder {
  private QuoteViewHolder target;

  public QuoteViewHolder_ViewBinding(QuoteViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorNameTextView, "field 'authorNameTextView'", TextView.class);
    target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.quoteTextView, "field 'quoteTextView'", TextView.class);
    target.quoteHeaderImage = Utils.findRequiredViewAsType(source, R.id.quoteHeaderImage, "field 'quoteHeaderImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorNameTextView = null;
    target.quoteTextView = null;
    target.quoteHeaderImage = null;
  }
}
