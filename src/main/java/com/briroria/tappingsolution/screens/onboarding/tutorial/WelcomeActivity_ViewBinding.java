/*
 * Fills a WelcomeActivity's pager and tab-layout fields from a view tree and clears them again on
 * unbind. The constructor looks up both views by ID, and unbind nulls them so the activity no
 * longer holds the views.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.tabs.TabLayout;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeViewPager = Utils.findRequiredViewAsType(source, R.id.welcomeViewPager, "field 'welcomeViewPager'", ViewPager.class);
    target.welcomeTabLayout = Utils.findRequiredViewAsType(source, R.id.welcomeTabLayout, "field 'welcomeTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // Nulling target first makes unbind single-use, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeViewPager = null;
    target.welcomeTabLayout = null;
  }
}
