/*
 * Binds SubCategoryDetailsActivity's nine views and its one click handler, then undoes both in
 * unbind(). The constructor assigns each required view to the activity and keeps the read-more
 * view separately so its listener can be removed. unbind() clears the activity's fields and that
 * listener, and throws if called twice.
 */
package com.briroria.tappingsolution.screens.home.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SubCategoryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second call then throws IllegalStateException.
   */
  private SubCategoryDetailsActivity target;

  private View readMoreClickView;

  /**
   * Each lookup throws when its id is missing or has the wrong class, so a layout lacking any of
   * these views fails when the binding is created.
   */
  public SubCategoryDetailsActivity_ViewBinding(SubCategoryDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.categoryImageView, "field 'categoryImageView'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbar'", Toolbar.class);
    target.sessionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.subCategorySessionsRecyclerView, "field 'sessionsRecyclerView'", RecyclerView.class);
    target.chapterDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.chapterDescriptionTextView, "field 'chapterDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.readMoreTextView, "field 'readMoreTextView' and method 'onReadMoreClicked'");
    target.readMoreTextView = Utils.castView(view, R.id.readMoreTextView, "field 'readMoreTextView'", TextView.class);
    readMoreClickView = view;
    // The debouncing listener passes the tapped view to onReadMoreClicked and captures the target
    // parameter, keeping the activity reachable until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReadMoreClicked(clickedView);
      }
    });
    target.constraintSubCategory = Utils.findRequiredViewAsType(source, R.id.constraintSubCategory, "field 'constraintSubCategory'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SubCategoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImageView = null;
    target.itemTitle = null;
    target.subTitle = null;
    target.gradientView = null;
    target.toolbar = null;
    target.sessionsRecyclerView = null;
    target.chapterDescriptionTextView = null;
    target.readMoreTextView = null;
    target.constraintSubCategory = null;

    // Dropping the listener releases the activity it captured.
    readMoreClickView.setOnClickListener(null);
    readMoreClickView = null;
  }
}
