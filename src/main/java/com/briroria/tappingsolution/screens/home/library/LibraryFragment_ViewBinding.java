/*
 * Connects a LibraryFragment to its layout. The constructor finds the recycler view, the offline
 * message screen and the downloads button in the given root view, and stores each in the
 * fragment's fields. It also attaches a debounced click listener to the button that calls
 * startDownloadsActivity. unbind undoes all of this one time only: it nulls the fragment's fields
 * and detaches the listener.
 */
package com.briroria.tappingsolution.screens.home.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.views.LetterSpacingButton;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  private View downloadsButtonView;

  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    target.libraryRecyclerView = Utils.findRequiredViewAsType(source, R.id.libraryRecyclerView, "field 'libraryRecyclerView'", RecyclerView.class);
    target.libraryOfflineMessageScreen = Utils.findRequiredView(source, R.id.libraryOfflineMessageScreen, "field 'libraryOfflineMessageScreen'");
    view = Utils.findRequiredView(source, R.id.offlineGoToDownloadsButton, "field 'downloadsButton' and method 'startDownloadsActivity'");
    target.downloadsButton = Utils.castView(view, R.id.offlineGoToDownloadsButton, "field 'downloadsButton'", LetterSpacingButton.class);
    // Kept here so unbind can still detach the click listener after the fragment's own
    // downloadsButton field has been cleared.
    downloadsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startDownloadsActivity();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // Clearing target just below makes a second unbind throw here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libraryRecyclerView = null;
    target.libraryOfflineMessageScreen = null;
    target.downloadsButton = null;

    downloadsButtonView.setOnClickListener(null);
    downloadsButtonView = null;
  }
}
