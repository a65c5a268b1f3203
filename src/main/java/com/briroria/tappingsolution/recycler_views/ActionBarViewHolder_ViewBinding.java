/*
 * Wires an ActionBarViewHolder to its layout. The constructor looks up the title, back, settings
 * and search views by id and stores them in the holder's fields. It also attaches debounced click
 * listeners that call back() and clickSettings(). unbind reverses this by nulling the holder's
 * fields and detaching both listeners, and may run only once.
 */
package com.briroria.tappingsolution.recycler_views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class ActionBarViewHolder_ViewBinding implements Unbinder {
  private ActionBarViewHolder target;

  private View backButtonView;

  private View settingsButtonView;

  public ActionBarViewHolder_ViewBinding(final ActionBarViewHolder target, View source) {
    this.target = target;

    // The same local is reused for each clickable button. The one View object is cast into the
    // holder's field and also kept, so its listener can be removed in unbind.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.backButton, "field 'backImageButton' and method 'back'");
    target.backImageButton = Utils.castView(view, R.ViewIds.backButton, "field 'backImageButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.settingsButton, "field 'settingsImageButton' and method 'clickSettings'");
    target.settingsImageButton = Utils.castView(view, R.ViewIds.settingsButton, "field 'settingsImageButton'", ImageButton.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettings();
      }
    });
    target.searchImageButton = Utils.findRequiredViewAsType(source, R.ViewIds.searchButton, "field 'searchImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ActionBarViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.backImageButton = null;
    target.settingsImageButton = null;
    target.searchImageButton = null;

    // Clearing the listeners drops the anonymous classes' references to the holder, so the buttons
    // no longer keep it reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
