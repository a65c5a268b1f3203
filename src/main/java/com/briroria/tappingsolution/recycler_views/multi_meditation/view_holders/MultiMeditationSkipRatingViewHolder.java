/*
 * Shows the skip-rating setting row for a series and forwards its switch and reset taps to a
 * listener. bind stores the series and listener, then updateSkipRating picks one of two states
 * from the stored preference. In the all-series state the row shows a reset link and hides the
 * switch; otherwise it shows the per-series switch. The static methods pass events to the listener
 * and do nothing when the listener is null.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.series.Series;
import com.briroria.tappingsolution.screens.multi_meditation.SkipRatingListener;
import com.briroria.tappingsolution.utils.PreferenceUtils;

public class MultiMeditationSkipRatingViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.skip_rating_scope_text_view) TextView skipRatingScopeTextView;
  @BindView(R.id.reset_skip_rating_text_view) TextView resetSkipRatingTextView;
  @BindView(R.id.skip_rating_switch) SwitchCompat skipRatingSwitch;

  private SkipRatingListener listener;
  private Series series;

  public MultiMeditationSkipRatingViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Series series, SkipRatingListener listener) {
    this.series = series;
    this.listener = listener;

    updateSkipRating(listener);
  }

  private void updateSkipRating(SkipRatingListener listener) {
    if (PreferenceUtils.isSkipRatingForAllSeries()) {
      skipRatingScopeTextView.setText(itemView.getContext().getString(R.string.skip_rating_scope_all_sessions));
      resetSkipRatingTextView.setVisibility(View.VISIBLE);
      skipRatingSwitch.setVisibility(View.GONE);
    } else {
      skipRatingScopeTextView.setText(itemView.getContext().getString(R.string.skip_rating_scope_session));
      skipRatingSwitch.setVisibility(View.VISIBLE);
      resetSkipRatingTextView.setVisibility(View.GONE);
    }

    // The old listener is removed before setChecked so that restoring the saved value on a
    // recycled row does not fire a toggle event.
    skipRatingSwitch.setOnCheckedChangeListener(null);
    // The switch is on only when a series is present, its title is non-empty and the preference
    // for its id is enabled; a null series or a blank title leaves it off.
    skipRatingSwitch.setChecked(series != null && series.seriesTitle != null && !series.seriesTitle.isEmpty() && PreferenceUtils.isSkipRatingEnabled(series.seriesId));
    skipRatingSwitch.setOnCheckedChangeListener(new SkipRatingCheckedListener(listener));

    resetSkipRatingTextView.setOnClickListener(null);
    // Each bind replaces the reset listener with one that carries the current listener.
    resetSkipRatingTextView.setOnClickListener(new ResetSkipRatingClickListener(listener));

  }

  /**
   * Static entry points that take the listener as an argument instead of reading the holder's
   * field.
   */
  public static void onResetClicked(SkipRatingListener listener, View buttonView) {
    resetSkipRating(listener, buttonView);
  }

  public static void onSkipRatingChanged(SkipRatingListener listener, CompoundButton buttonView, boolean isChecked) {
    applySkipRating(listener, buttonView, isChecked);
  }

  /**
   * A null listener makes the toggle a no-op.
   */
  private static void applySkipRating(SkipRatingListener listener, CompoundButton buttonView, boolean isChecked) {
    if (listener != null) {
      listener.onSkipRatingToggled(isChecked);
    }
  }

  private static void resetSkipRating(SkipRatingListener listener, View buttonView) {
    if (listener != null) {
      listener.onResetSkipRating();
    }
  }
}
