/*
 * Connects DailyInspirationViewHolder's annotated fields to the views in its item layout and
 * routes play button clicks to startPausePlayback. The constructor looks up each view by id and
 * assigns it to the holder. unbind nulls those fields and removes the click listener. An instance
 * is single use: after unbind its target is null, and a second unbind throws.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.card.MaterialCardView;

public class DailyInspirationViewHolder_ViewBinding implements Unbinder {
  private DailyInspirationViewHolder target;

  /**
   * Kept so unbind can still remove the click listener after the holder's field has been cleared.
   */
  private View playPauseButtonView;

  public DailyInspirationViewHolder_ViewBinding(DailyInspirationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type.
    target.dailyReflectionCard = Utils.findRequiredViewAsType(source, R.id.dailyReflectionCard, "field 'dailyReflectionCard'", ConstraintLayout.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIconDailyInspiration, "field 'shareIcon'", ImageView.class);
    target.dailyReflectionBgImage = Utils.findRequiredViewAsType(source, R.id.dailyReflectionBgImage, "field 'dailyReflectionBgImage'", ImageView.class);
    target.dailyReflectionTitle = Utils.findRequiredViewAsType(source, R.id.dailyReflectionTitle, "field 'dailyReflectionTitle'", TextView.class);
    // The play button is looked up once and used both for the field and for the click listener;
    // the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.playPauseButton, "field 'playPauseButton' and method 'startPausePlayback'");
    target.playPauseButton = Utils.castView(view, R.id.playPauseButton, "field 'playPauseButton'", ImageButton.class);
    playPauseButtonView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // cannot toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startPausePlayback();
      }
    });
    target.dailyReflectionDuration = Utils.findRequiredViewAsType(source, R.id.dailyReflectionDuration, "field 'dailyReflectionDuration'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottomCard, "field 'bottomCard'", MaterialCardView.class);
    target.cardFooter = Utils.findRequiredViewAsType(source, R.id.cardFooter, "field 'cardFooter'", ConstraintLayout.class);
    target.forwardButton = Utils.findRequiredViewAsType(source, R.id.forwardBackground, "field 'forwardButton'", ImageView.class);
    target.forwardArrow = Utils.findRequiredViewAsType(source, R.id.forwardArrow, "field 'forwardArrow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyInspirationViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailyReflectionCard = null;
    target.shareIcon = null;
    target.dailyReflectionBgImage = null;
    target.dailyReflectionTitle = null;
    target.playPauseButton = null;
    target.dailyReflectionDuration = null;
    target.seekBar = null;
    target.bottomCard = null;
    target.cardFooter = null;
    target.forwardButton = null;
    target.forwardArrow = null;
    target.title = null;
    target.subTitle = null;

    // Removing the listener drops the view's reference back to the holder.
    playPauseButtonView.setOnClickListener(null);
    playPauseButtonView = null;
  }
}
