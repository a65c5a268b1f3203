/*
 * Wires ProgressSectionViewHolder's eight view fields to views found by id in a source view, and
 * clears them in unbind. Every lookup is required, so a missing or wrongly typed view throws with
 * the field's name. After unbind the target is dropped and a second call throws
 * IllegalStateException.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.progress.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class ProgressSectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the already-cleared marker.
   */
  private ProgressSectionViewHolder target;

  public ProgressSectionViewHolder_ViewBinding(ProgressSectionViewHolder target, View source) {
    this.target = target;

    target.checkboxImageView = Utils.findRequiredViewAsType(source, R.ViewIds.checkboxImageView, "field 'checkboxImageView'", ImageView.class);
    // The two line views and headerView are plain View fields, so they are looked up without a
    // type check.
    target.bottomProgressLineView = Utils.findRequiredView(source, R.ViewIds.bottomProgressLineView, "field 'bottomProgressLineView'");
    target.topProgressLineView = Utils.findRequiredView(source, R.ViewIds.topProgressLineView, "field 'topProgressLineView'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.ViewIds.titleTextView, "field 'titleTextView'", TextView.class);
    target.totalSessionCountTextView = Utils.findRequiredViewAsType(source, R.ViewIds.totalSessionCountTextView, "field 'totalSessionCountTextView'", TextView.class);
    target.collapseImageView = Utils.findRequiredViewAsType(source, R.ViewIds.collapseImageView, "field 'collapseImageView'", ImageView.class);
    target.progressItemRecyclerView = Utils.findRequiredViewAsType(source, R.ViewIds.progressItemRecyclerView, "field 'progressItemRecyclerView'", RecyclerView.class);
    target.headerView = Utils.findRequiredView(source, R.ViewIds.headerView, "field 'headerView'");
  }

  @Override
  public void unbind() {
    ProgressSectionViewHolder target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding never reaches the holder again.
    this.target = null;

    target.checkboxImageView = null;
    target.bottomProgressLineView = null;
    target.topProgressLineView = null;
    target.titleTextView = null;
    target.totalSessionCountTextView = null;
    target.collapseImageView = null;
    target.progressItemRecyclerView = null;
    target.headerView = null;
  }
}
