/*
 * Wires UpgradeActivity's fields and click handlers to the views of its layout. The constructor
 * finds each view by id and stores it on the activity. For five of the views it also installs a
 * debouncing click listener that calls the matching method on the activity. Those five views are
 * also kept on the binding itself, so unbind can detach their listeners after the activity's
 * fields have been nulled. A second unbind throws.
 */
package com.briroria.tappingsolution.screens.upgrade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.views.LetterSpacingButton;
import com.google.android.material.tabs.TabLayout;

public class UpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second call is rejected.
   */
  private UpgradeActivity target;

  /**
   * This and the four click-target fields below are held on the binding, not read back from the
   * activity, because unbind nulls the activity's fields before it clears the listeners.
   */
  private View tacTextViewClickTarget;

  private View yearlySubButtonClickTarget;

  private View monthlySubButtonClickTarget;

  private View lifetimeSubClickTarget;

  private View upgradeNowClickTarget;

  /**
   * target is final because each anonymous click listener below captures it.
   */
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView returns a plain View; castView then checks that it is a TextView, because
    // this view needs both a typed field and a click listener.
    view = Utils.findRequiredView(source, R.id.tacTextView, "field 'tacTextView' and method 'onShowTACClicked'");
    target.tacTextView = Utils.castView(view, R.id.tacTextView, "field 'tacTextView'", TextView.class);
    tacTextViewClickTarget = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls onShowTACClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTACClicked();
      }
    });
    target.restoreUpdateTextView = Utils.findRequiredViewAsType(source, R.id.restoreUpdateTextView, "field 'restoreUpdateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yearlySubButtonView, "field 'yearlySubButtonView' and method 'yearlySubSelected'");
    // The yearly, monthly and lifetime views are stored as plain View, so no cast is needed before
    // their listeners are set.
    target.yearlySubButtonView = view;
    yearlySubButtonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yearlySubSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.monthlySubButtonView, "field 'monthlySubButtonView' and method 'monthlySubSelected'");
    target.monthlySubButtonView = view;
    monthlySubButtonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthlySubSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.lifetimeSubView, "field 'lifetimeSubView' and method 'lifetimeSubSelected'");
    target.lifetimeSubView = view;
    lifetimeSubClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lifetimeSubSelected();
      }
    });
    target.oneMonthTextView = Utils.findRequiredViewAsType(source, R.id.oneMonthTextView, "field 'oneMonthTextView'", TextView.class);
    target.yearlySubTextView = Utils.findRequiredViewAsType(source, R.id.yearlySubTextView, "field 'yearlySubTextView'", TextView.class);
    target.lifeTimeTextView = Utils.findRequiredViewAsType(source, R.id.lifeTimeTextView, "field 'lifeTimeTextView'", TextView.class);
    target.monthlyDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.monthlyDescriptionTextView, "field 'monthlyDescriptionTextView'", TextView.class);
    target.annualDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.annualDescriptionTextView, "field 'annualDescriptionTextView'", TextView.class);
    target.lifetimeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.lifetimeDescriptionTextView, "field 'lifetimeDescriptionTextView'", TextView.class);
    target.nameOfSaleTextView = Utils.findRequiredViewAsType(source, R.id.nameOfSale, "field 'nameOfSaleTextView'", TextView.class);
    target.monthlyFrameLayout = Utils.findRequiredViewAsType(source, R.id.monthlyFrameLayout, "field 'monthlyFrameLayout'", FrameLayout.class);
    target.yearlyFrameLayout = Utils.findRequiredViewAsType(source, R.id.yearlyFrameLayout, "field 'yearlyFrameLayout'", FrameLayout.class);
    target.lifetimeFrameLayout = Utils.findRequiredViewAsType(source, R.id.lifetimeFrameLayout, "field 'lifetimeFrameLayout'", FrameLayout.class);
    // Same pattern as tacTextView: the view is cast to LetterSpacingButton for its field and also
    // gets a click listener.
    view = Utils.findRequiredView(source, R.id.upgradeNowButton, "field 'upgradeNowButton' and method 'onUpgradeNowClicked'");
    target.upgradeNowButton = Utils.castView(view, R.id.upgradeNowButton, "field 'upgradeNowButton'", LetterSpacingButton.class);
    upgradeNowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated unbind fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.tacTextView = null;
    target.restoreUpdateTextView = null;
    target.yearlySubButtonView = null;
    target.monthlySubButtonView = null;
    target.lifetimeSubView = null;
    target.oneMonthTextView = null;
    target.yearlySubTextView = null;
    target.lifeTimeTextView = null;
    target.monthlyDescriptionTextView = null;
    target.annualDescriptionTextView = null;
    target.lifetimeDescriptionTextView = null;
    target.nameOfSaleTextView = null;
    target.monthlyFrameLayout = null;
    target.yearlyFrameLayout = null;
    target.lifetimeFrameLayout = null;
    target.upgradeNowButton = null;

    // Removing each listener drops the listener's reference to target, so clicks after unbind no
    // longer reach the activity.
    tacTextViewClickTarget.setOnClickListener(null);
    tacTextViewClickTarget = null;
    yearlySubButtonClickTarget.setOnClickListener(null);
    yearlySubButtonClickTarget = null;
    monthlySubButtonClickTarget.setOnClickListener(null);
    monthlySubButtonClickTarget = null;
    lifetimeSubClickTarget.setOnClickListener(null);
    lifetimeSubClickTarget = null;
    upgradeNowClickTarget.setOnClickListener(null);
    upgradeNowClickTarget = null;
  }
}
