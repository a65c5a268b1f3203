/*
 * Binds the nested sessions list as a RecyclerView by id, throwing with the field name if the id
 * is missing or of another type. unbind nulls the field, and a second unbind throws because the
 * target is already cleared.
 */
package com.briroria.tappingsolution.recycler_views.home.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class PromotedCategoryViewHolder_ViewBinding implements Unbinder {
  private PromotedCategoryViewHolder target;

  public PromotedCategoryViewHolder_ViewBinding(PromotedCategoryViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sessionsRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromotedCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
