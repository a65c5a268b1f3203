/*
 * Assigns ProgressViewHolder's view fields from a source view and clears them in unbind, which
 * throws IllegalStateException if called twice. progressTextView is looked up with
 * findOptionalViewAsType, so a layout without it leaves the field null instead of failing; the
 * other four lookups are required.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.progress.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class ProgressViewHolder_ViewBinding implements Unbinder {
  private ProgressViewHolder target;

  public ProgressViewHolder_ViewBinding(ProgressViewHolder target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.ViewIds.itemImage, "field 'itemImage'", ImageView.class);
    target.gradientView = Utils.findRequiredView(source, R.ViewIds.gradientView, "field 'gradientView'");
    target.progressTextView = Utils.findOptionalViewAsType(source, R.ViewIds.progressTextView, "field 'progressTextView'", TextView.class);
    target.seriesTextView = Utils.findRequiredViewAsType(source, R.ViewIds.seriesTextView, "field 'seriesTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.ViewIds.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressViewHolder target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding never reaches the holder again.
    this.target = null;

    target.itemImage = null;
    target.gradientView = null;
    target.progressTextView = null;
    target.seriesTextView = null;
    target.titleTextView = null;
  }
}
