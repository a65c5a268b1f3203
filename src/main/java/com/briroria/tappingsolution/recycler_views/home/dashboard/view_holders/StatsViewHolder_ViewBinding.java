/*
 * Fills the StatsViewHolder fields from ids in the source view. It also wires the downloads and
 * show/hide buttons to startDownloadsActivity and showHideStats through debouncing click
 * listeners. The two clickable views are kept in fields here so that unbind can remove their
 * listeners after nulling the holder's fields. unbind may run once; a second call throws.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.views.LetterSpacingButton;
import com.google.android.material.button.MaterialButton;

public class StatsViewHolder_ViewBinding implements Unbinder {
  private StatsViewHolder target;

  /**
   * Kept separately from the holder's field so that unbind can still reach the view to detach its
   * listener.
   */
  private View downloadsView;

  private View showHideStatsView;

  public StatsViewHolder_ViewBinding(final StatsViewHolder target, View source) {
    this.target = target;

    target.bannerBuildUpStatsImageView = Utils.findRequiredViewAsType(source, R.id.bannerBuildUpStatsImageView, "field 'bannerBuildUpStatsImageView'", ImageView.class);
    target.totalSessionTextView = Utils.findRequiredViewAsType(source, R.id.totalSessionTextView, "field 'totalSessionTextView'", TextView.class);
    target.totalMinutesTextView = Utils.findRequiredViewAsType(source, R.id.totalMinutesTextView, "field 'totalMinutesTextView'", TextView.class);
    target.currentStreakTextView = Utils.findRequiredViewAsType(source, R.id.currentStreakTextView, "field 'currentStreakTextView'", TextView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.dashboardStatsOfflineMessage = Utils.findRequiredView(source, R.id.dashboardStatsOfflineMessage, "field 'dashboardStatsOfflineMessage'");
    // Found first without a type so that the missing-id message names both the field and the click
    // method; castView then checks the type against the field alone.
    View view = Utils.findRequiredView(source, R.id.offlineGoToDownloadsButton, "field 'downloadsButton' and method 'startDownloadsActivity'");
    target.downloadsButton = Utils.castView(view, R.id.offlineGoToDownloadsButton, "field 'downloadsButton'", LetterSpacingButton.class);
    downloadsView = view;
    // ButterKnife's debouncing listener ignores a further click until the current one has been
    // handled, then forwards it to the holder captured as final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDownloadsActivity();
      }
    });
    target.statsLayout = Utils.findRequiredViewAsType(source, R.id.statsLayout, "field 'statsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.showHideStatsButton, "field 'showHideStatsButton' and method 'showHideStats'");
    target.showHideStatsButton = Utils.castView(view, R.id.showHideStatsButton, "field 'showHideStatsButton'", MaterialButton.class);
    showHideStatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideStats();
      }
    });
  }

  @Override
  public void unbind() {
    StatsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerBuildUpStatsImageView = null;
    target.totalSessionTextView = null;
    target.totalMinutesTextView = null;
    target.currentStreakTextView = null;
    target.dashboardStatsOfflineMessage = null;
    target.downloadsButton = null;
    target.statsLayout = null;
    target.showHideStatsButton = null;

    // Listeners are removed so that the views no longer call into the holder after unbind.
    downloadsView.setOnClickListener(null);
    downloadsView = null;
    showHideStatsView.setOnClickListener(null);
    showHideStatsView = null;
  }
}
