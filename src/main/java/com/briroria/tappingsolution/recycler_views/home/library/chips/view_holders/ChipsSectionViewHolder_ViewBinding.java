/*
 * Assigns ChipsSectionViewHolder's four view fields from views found by id in the item view, and
 * clears them again on unbind. Each lookup is required, so a layout missing any of these ids fails
 * at bind time instead of leaving a null field.
 */
package com.briroria.tappingsolution.recycler_views.home.library.chips.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class ChipsSectionViewHolder_ViewBinding implements Unbinder {
  private ChipsSectionViewHolder target;

  public ChipsSectionViewHolder_ViewBinding(ChipsSectionViewHolder target, View source) {
    this.target = target;

    target.topRow = Utils.findRequiredViewAsType(source, R.id.topRow, "field 'topRow'", LinearLayout.class);
    target.bottomRow = Utils.findRequiredViewAsType(source, R.id.bottomRow, "field 'bottomRow'", LinearLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.shortcutTitle = Utils.findRequiredViewAsType(source, R.id.shortcutTitle, "field 'shortcutTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChipsSectionViewHolder target = this.target;
    // unbind may run only once. After the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRow = null;
    target.bottomRow = null;
    target.searchIcon = null;
    target.shortcutTitle = null;
  }
}
