/*
 * Connects SettingViewHolder to its layout by finding its four required views in the source view
 * (two ImageViews, a TextView and a RelativeLayout) and storing each in the matching holder field.
 * unbind clears all four fields and can run only once.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SettingViewHolder_ViewBinding implements Unbinder {
  private SettingViewHolder target;

  public SettingViewHolder_ViewBinding(SettingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view found has a different
    // type, so a layout without any one of these ids fails at bind time.
    target.settingsIconImageView = Utils.findRequiredViewAsType(source, R.ViewIds.settingsIconImageView, "field 'settingsIconImageView'", ImageView.class);
    target.settingsOptionImageView = Utils.findRequiredViewAsType(source, R.ViewIds.settingsOptionImageView, "field 'settingsOptionImageView'", ImageView.class);
    target.settingTitle = Utils.findRequiredViewAsType(source, R.ViewIds.settingTitle, "field 'settingTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.ViewIds.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before the fields are cleared, so any second unbind throws.
    this.target = null;

    target.settingsIconImageView = null;
    target.settingsOptionImageView = null;
    target.settingTitle = null;
    target.container = null;
  }
}
