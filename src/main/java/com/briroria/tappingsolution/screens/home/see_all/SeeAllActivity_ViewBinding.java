/*
 * Connects a SeeAllActivity to its inflated layout. Each view is found by id in the root view and
 * cast to its field's type, so a missing or wrongly typed view fails during binding. The settings
 * and back buttons get debounced click listeners that forward to clickSettings and clickBack; the
 * search button is bound but has no handler. unbind may run only once: it nulls the activity's
 * fields, removes both listeners and drops its own references.
 */
package com.briroria.tappingsolution.screens.home.see_all;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SeeAllActivity_ViewBinding implements Unbinder {
  private SeeAllActivity target;

  /**
   * Held apart from the activity's fields so unbind can still reach both buttons and remove their
   * listeners after those fields are nulled.
   */
  private View settingsButtonView;

  private View backButtonView;

  public SeeAllActivity_ViewBinding(final SeeAllActivity target, View source) {
    this.target = target;

    View view;
    target.seeAllConstraintLayout = Utils.findRequiredViewAsType(source, R.id.seeAllConstraintLayout, "field 'seeAllConstraintLayout'", ConstraintLayout.class);
    target.seeAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.seeAllRecyclerView, "field 'seeAllRecyclerView'", RecyclerView.class);
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.actionBarLayout, "field 'actionBarLayout'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'settingsButton' and method 'clickSettings'");
    target.settingsButton = Utils.castView(view, R.id.settingsButton, "field 'settingsButton'", ImageButton.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSettings();
      }
    });
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.searchButton, "field 'searchButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'clickBack'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SeeAllActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeAllConstraintLayout = null;
    target.seeAllRecyclerView = null;
    target.actionBarLayout = null;
    target.tvTitle = null;
    target.settingsButton = null;
    target.searchButton = null;
    target.backButton = null;
    target.progressBar = null;

    // Removing the listeners stops them from holding the final target captured in the constructor,
    // which would keep the activity reachable from its views.
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
