/*
 * Connects SettingPremiumViewHolder's view fields to the settings row layout and wires the row's
 * click to the holder's manage method. The constructor looks up and casts each view; the
 * constraint layout's single lookup serves both as a field and as the click target, which is kept
 * in settingPremiumView. unbind clears the fields, removes that click listener and drops both
 * references; calling it a second time throws.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SettingPremiumViewHolder_ViewBinding implements Unbinder {
  private SettingPremiumViewHolder target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View settingPremiumView;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public SettingPremiumViewHolder_ViewBinding(final SettingPremiumViewHolder target, View source) {
    this.target = target;

    View view;
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.nextImageView, "field 'nextImageView'", ImageView.class);
    // The description names both the field and the method, so a missing id reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.settingPremiumConstraintLayout, "field 'settingPremiumConstraintLayout' and method 'manage'");
    target.settingPremiumConstraintLayout = Utils.castView(view, R.id.settingPremiumConstraintLayout, "field 'settingPremiumConstraintLayout'", ConstraintLayout.class);
    settingPremiumView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap does not call manage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // manage decides whether to open the manage account screen, doing nothing for subscription
        // sources 0 and 4.
        target.manage();
      }
    });
    target.subscriptionTypeLinearLayout = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeLinearLayout, "field 'subscriptionTypeLinearLayout'", LinearLayout.class);
    target.subscriptionTypeBodyTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeBodyTextView, "field 'subscriptionTypeBodyTextView'", TextView.class);
    target.subscriptionTypeTrialLinearLayout = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTrialLinearLayout, "field 'subscriptionTypeTrialLinearLayout'", LinearLayout.class);
    target.subscriptionTypeTrialHeaderTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTrialHeaderTextView, "field 'subscriptionTypeTrialHeaderTextView'", TextView.class);
    target.subscriptionTypeTrialBodyTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTrialBodyTextView, "field 'subscriptionTypeTrialBodyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPremiumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextImageView = null;
    target.settingPremiumConstraintLayout = null;
    target.subscriptionTypeLinearLayout = null;
    target.subscriptionTypeBodyTextView = null;
    target.subscriptionTypeTrialLinearLayout = null;
    target.subscriptionTypeTrialHeaderTextView = null;
    target.subscriptionTypeTrialBodyTextView = null;

    // Without this the row would keep calling manage on a holder whose fields are now null.
    settingPremiumView.setOnClickListener(null);
    settingPremiumView = null;
  }
}
