/*
 * Looks up three views by id in the source view and stores them in the holder's fields, then nulls
 * those fields on unbind. The binding keeps the holder only until unbind, so a second unbind finds
 * no target and throws.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentavio.peltedor.PeltedorView;
import com.briroria.tappingsolution.R;

/**
 * Binds the container, Peltedor view and title of PeltedorViewHolder. A missing id, or a view of
 * another type, throws with the field name.
 */
public final class PeltedorViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private PeltedorViewHolder target;

  public PeltedorViewHolder_ViewBinding(PeltedorViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.peltedorContainer, "field 'container'", ConstraintLayout.class);
    target.peltedorView = Utils.findRequiredViewAsType(source, R.id.peltedor_view, "field 'peltedorView'", PeltedorView.class);
    target.tappingStoriesTitle = Utils.findRequiredViewAsType(source, R.id.tappingStoriesTitle, "field 'tappingStoriesTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PeltedorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.container = null;
    target.peltedorView = null;
    target.tappingStoriesTitle = null;
  }
}
