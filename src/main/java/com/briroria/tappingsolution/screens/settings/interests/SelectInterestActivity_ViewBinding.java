/*
 * Binds a SelectInterestActivity's interest-selection screen: a RecyclerView of categories, a
 * progress bar, two titles, a logo and three buttons. The done, back and skip buttons send
 * debounced clicks to onDoneClicked, onBackButtonPressed and skipInterests. Those three buttons
 * are also kept in this class so that unbind can remove their listeners. unbind sets every bound
 * field on the activity to null and may be called only once.
 */
package com.briroria.tappingsolution.screens.settings.interests;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.button.MaterialButton;

public class SelectInterestActivity_ViewBinding implements Unbinder {
  private SelectInterestActivity target;

  private View viewDoneButton;

  private View viewBackButton;

  private View viewSkipInterestsButton;

  public SelectInterestActivity_ViewBinding(final SelectInterestActivity target, View source) {
    this.target = target;

    View view;
    // The RecyclerView is only found and cast here, and nothing in this binding sets its adapter
    // or layout manager.
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recycler_view, "field 'categoriesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "field 'doneButton' and method 'onDoneClicked'");
    target.doneButton = Utils.castView(view, R.id.done_button, "field 'doneButton'", Button.class);
    viewDoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, 2131362660, "field 'progressBar'", ProgressBar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.selectCategoriesTitle = Utils.findRequiredViewAsType(source, 2131362960, "field 'selectCategoriesTitle'", TextView.class);
    // backButton must be an ImageButton. Clicking it calls onBackButtonPressed, and the system
    // back key is not bound here.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonPressed'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonPressed();
      }
    });
    target.selectInterestsTitle = Utils.findRequiredViewAsType(source, R.id.select_interests_title, "field 'selectInterestsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_interests_button, "field 'skipInterestsButton' and method 'skipInterests'");
    // skipInterestsButton is cast to MaterialButton, so the layout must use that Material
    // Components class or a subclass of it.
    target.skipInterestsButton = Utils.castView(view, R.id.skip_interests_button, "field 'skipInterestsButton'", MaterialButton.class);
    viewSkipInterestsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipInterests();
      }
    });
  }

  @Override
  public void unbind() {
    SelectInterestActivity target = this.target;
    // A repeat unbind call throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesRecyclerView = null;
    target.doneButton = null;
    target.progressBar = null;
    target.logo = null;
    target.selectCategoriesTitle = null;
    target.backButton = null;
    target.selectInterestsTitle = null;
    target.skipInterestsButton = null;

    // Listener removal uses the copies kept in this class, because the activity's doneButton,
    // backButton and skipInterestsButton fields were just set to null.
    viewDoneButton.setOnClickListener(null);
    viewDoneButton = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewSkipInterestsButton.setOnClickListener(null);
    viewSkipInterestsButton = null;
  }
}
