/*
 * Binds the header's title text view by id, throwing with the field name if the id is missing or
 * is not a TextView. unbind nulls it again and fails if called twice.
 */
package com.briroria.tappingsolution.recycler_views.home.library;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class LibrarySectionHeader_ViewBinding implements Unbinder {
  private LibrarySectionHeader target;

  public LibrarySectionHeader_ViewBinding(LibrarySectionHeader target, View source) {
    this.target = target;

    target.sectionHeaderTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTextView, "field 'sectionHeaderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LibrarySectionHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionHeaderTitle = null;
  }
}
