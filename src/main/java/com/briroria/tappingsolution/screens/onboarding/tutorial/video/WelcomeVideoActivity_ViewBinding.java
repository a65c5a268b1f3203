/*
 * Butter Knife binding for WelcomeVideoActivity. The constructor looks up the fragment container
 * FrameLayout in the source view and stores it on the activity, and unbind clears it again.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class WelcomeVideoActivity_ViewBinding implements Unbinder {
  private WelcomeVideoActivity target;

  public WelcomeVideoActivity_ViewBinding(WelcomeVideoActivity target, View source) {
    this.target = target;

    target.fragmentFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragmentFrameLayout, "field 'fragmentFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeVideoActivity target = this.target;
    // Because target is cleared before the field is nulled, a second unbind call fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentFrameLayout = null;
  }
}
