/*
 * Wires the settings screen's back button to SettingsActivity.clickBack through a debounced click
 * listener, and removes that listener on unbind. The constructor runs once before unbind, and
 * unbind may run only once.
 */
package com.briroria.tappingsolution.screens.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public final class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View backButtonView;

  /**
   * findRequiredView throws if the layout under source has no backButton, so a layout without it
   * fails here rather than on a later click.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'clickBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
