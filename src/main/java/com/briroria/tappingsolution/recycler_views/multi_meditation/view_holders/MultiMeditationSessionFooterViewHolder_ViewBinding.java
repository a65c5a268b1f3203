/*
 * Generated ButterKnife binding for the footer holder. It looks up the required views, casts the
 * refresher layout and gives it a debouncing click listener that calls startTappingBasics. It
 * keeps that view so unbind can detach the listener. unbind clears the holder reference, nulls
 * both fields and removes the click listener, and throws if called twice.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class MultiMeditationSessionFooterViewHolder_ViewBinding implements Unbinder {
  private MultiMeditationSessionFooterViewHolder target;

  /**
   * Kept apart from the holder's field so the click listener can still be removed after the holder
   * fields are nulled.
   */
  private View refresherView;

  @UiThread
  public MultiMeditationSessionFooterViewHolder_ViewBinding(
      final MultiMeditationSessionFooterViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the failure message
    // names both.
    view = Utils.findRequiredView(source, R.id.refresherLinearLayout, "field 'refresherLinearLayout' and method 'startTappingBasics'");
    target.refresherLinearLayout = Utils.castView(view, R.id.refresherLinearLayout, "field 'refresherLinearLayout'", LinearLayout.class);
    refresherView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTappingBasics();
      }
    });
    target.tapHereTextView = Utils.findRequiredViewAsType(source, R.id.tapHereTextView, "field 'tapHereTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiMeditationSessionFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresherLinearLayout = null;
    target.tapHereTextView = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    refresherView.setOnClickListener(null);
    refresherView = null;
  }
}
