package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

/**
 * Connects SettingFooterViewHolder to its layout by finding the required footer TextView in the
 * source view and storing it in the holder. unbind clears that field and rejects a second call.
 */
public class SettingFooterViewHolder_ViewBinding implements Unbinder {
  private SettingFooterViewHolder target;

  public SettingFooterViewHolder_ViewBinding(SettingFooterViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view found is not a TextView.
    target.footerTextView = Utils.findRequiredViewAsType(source, R.ViewIds.footerTextView, "field 'footerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFooterViewHolder target = this.target;
    // The target becomes null after the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerTextView = null;
  }
}
