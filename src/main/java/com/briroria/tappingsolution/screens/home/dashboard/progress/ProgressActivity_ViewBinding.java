/*
 * Connects ProgressActivity's view fields to the views with matching ids under a source view and
 * wires the back button to clickBack. Each lookup fails if its id is absent or the view has a
 * different type. unbind undoes this once: it nulls the fields, removes the click listener and
 * throws if called a second time.
 */
package com.briroria.tappingsolution.screens.home.dashboard.progress;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class ProgressActivity_ViewBinding implements Unbinder {
  private ProgressActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's own field has been
   * cleared.
   */
  private View backButtonView;

  public ProgressActivity_ViewBinding(ProgressActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settingsButton, "field 'settingsButton'", ImageButton.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.searchButton, "field 'searchButton'", ImageButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'clickBack'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    // DebouncingOnClickListener ignores a second click in quick succession, so a double tap calls
    // clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.progressRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.sessionsProgressProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.settingsButton = null;
    target.searchButton = null;
    target.backButton = null;
    target.recyclerView = null;
    target.progressBar = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
