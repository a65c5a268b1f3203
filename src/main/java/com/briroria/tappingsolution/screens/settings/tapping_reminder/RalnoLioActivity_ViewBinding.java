/*
 * Binds RalnoLioActivity's view fields to the views in its layout and routes back-button clicks to
 * onToolbarBackPressed, then clears those fields and the listener in unbind. Each lookup is
 * required, so a layout missing any listed id fails during construction. After unbind the
 * activity's view fields are null and a second unbind throws.
 */
package com.briroria.tappingsolution.screens.settings.tapping_reminder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class RalnoLioActivity_ViewBinding implements Unbinder {
  private RalnoLioActivity target;

  private View backButtonView;

  public RalnoLioActivity_ViewBinding(final RalnoLioActivity target,
      View source) {
    this.target = target;

    View view;
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.selectTime, "field 'selectTime'", TextView.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'notificationSwitch'", Switch.class);
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.actionBarLayout, "field 'actionBarLayout'", ConstraintLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'toolbarTitle'", AppCompatTextView.class);
    // The back button is both a field and a click target, so it is found once, cast to ImageButton
    // for the field, and kept in backButtonView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'toolbarBackButton' and method 'onToolbarBackPressed'");
    target.toolbarBackButton = Utils.castView(view, R.id.backButton, "field 'toolbarBackButton'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls onToolbarBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackPressed();
      }
    });
    target.toolbarSearchButton = Utils.findRequiredViewAsType(source, R.id.searchButton, "field 'toolbarSearchButton'", ImageButton.class);
    target.toolbarSettingsButton = Utils.findRequiredViewAsType(source, R.id.settingsButton, "field 'toolbarSettingsButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RalnoLioActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTime = null;
    target.notificationSwitch = null;
    target.actionBarLayout = null;
    target.toolbarTitle = null;
    target.toolbarBackButton = null;
    target.toolbarSearchButton = null;
    target.toolbarSettingsButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
