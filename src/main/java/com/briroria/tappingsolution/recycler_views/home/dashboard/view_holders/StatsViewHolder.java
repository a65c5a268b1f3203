/*
 * Shows a user's session, minute and streak totals on a dashboard row, with a collapsible stats
 * panel and an offline notice. bindUser writes the numbers and records in FeatureFlags whether all
 * three totals are zero. It then sets the panel's visibility from the stored expanded flag and
 * hands handleOfflineState to OfflineStateHub as the callback. The show/hide click flips the panel
 * and writes the new state back through FeatureFlags.setStatsExpanded, so a later bind through
 * updateStatsVisibility shows the same state.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.user.User;
import com.briroria.tappingsolution.screens.home.HomeActivity;
import com.briroria.tappingsolution.views.LetterSpacingButton;
import com.google.android.material.button.MaterialButton;

import ji.FeatureFlags;
import ji.OfflineState;
import ji.OfflineStateHub;
import ji.StringUtils;

public class StatsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bannerBuildUpStatsImageView)
    ImageView bannerBuildUpStatsImageView;

    @BindView(R.id.totalSessionTextView)
    TextView totalSessionTextView;
    @BindView(R.id.totalMinutesTextView)
    TextView totalMinutesTextView;
    @BindView(R.id.currentStreakTextView)
    TextView currentStreakTextView;
    @BindView(R.id.dashboardStatsOfflineMessage)
    View dashboardStatsOfflineMessage;

    @BindView(R.id.offlineGoToDownloadsButton)
    LetterSpacingButton downloadsButton;
    @BindView(R.id.statsLayout)
    LinearLayout statsLayout;
    @BindView(R.id.showHideStatsButton)
    MaterialButton showHideStatsButton;

    public StatsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only the Offline singleton shows the notice; any other state hides it.
     */
    private void handleOfflineState(OfflineState offlineState) {
        setOfflineMessageVisible(offlineState == OfflineState.Offline.INSTANCE);
    }

    @SuppressLint("CheckResult")
    private void observeOfflineState(FragmentActivity fragmentActivity) {
       OfflineStateHub.INSTANCE.observe(fragmentActivity, this::handleOfflineState);
    }

    /**
     * Null totals count as zero. For example, sessions null, minutes 0 and streak null give 0, 0
     * and 0, so setNoStatsRecorded(true) is stored and both the session and minute views show the
     * literal "0".
     */
    public void bindUser(User user, FragmentActivity fragmentActivity) {
        int sessions = user.userTotalSessions != null ? user.userTotalSessions : 0;
        int minutes = user.userTotalSessionMinutes != null ? user.userTotalSessionMinutes : 0;
        int streakDays = user.userNumTappedDaysInRow != null ? user.userNumTappedDaysInRow : 0;
        FeatureFlags.setNoStatsRecorded(sessions == 0 && minutes == 0 && streakDays == 0);

        totalSessionTextView.setText(user.userTotalSessions != null ? StringUtils.formatSessionCount(user.userTotalSessions) : "0");

        String totalMinuteDone;
        if(user.userTotalSessionMinutes != null){
            totalMinuteDone = StringUtils.formatMinutes(user.userTotalSessionMinutes);
        } else {
            totalMinuteDone = "0";
        }
        totalMinutesTextView.setText(totalMinuteDone);
        // The streak always goes through formatStreak, using the zero default when the field is
        // null, unlike the two totals above, which skip formatting when null.
        currentStreakTextView.setText(StringUtils.formatStreak(streakDays));
        updateStatsVisibility();
        // Passes the activity and handleOfflineState to the hub; after this the notice's
        // visibility is set only from the states the hub delivers, not by bindUser itself.
        observeOfflineState(fragmentActivity);
    }

    /**
     * The banner needs both the banner flag and the expanded flag. The button text and arrow icon
     * follow the expanded flag alone: the top arrow when expanded and the down arrow when
     * collapsed.
     */
    public void updateStatsVisibility() {
        bannerBuildUpStatsImageView.setVisibility(FeatureFlags.isBannerBuildUpEnabled() && FeatureFlags.isStatsExpanded() ? View.VISIBLE : View.GONE);

        if (FeatureFlags.isStatsExpanded()) {
            statsLayout.setVisibility(View.VISIBLE);
            showHideStatsButton.setText(R.string.hide_stats_dash_button);
            showHideStatsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.ic_top_arrow), null);
        } else {
            statsLayout.setVisibility(View.GONE);
            showHideStatsButton.setText(R.string.show_stats_dash_button);
            showHideStatsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.ic_down_arrow), null);
        }
    }

    public void setOfflineMessageVisible(boolean offline) {
        if ((offline)) {
            dashboardStatsOfflineMessage.setVisibility(View.VISIBLE);
        } else {
            dashboardStatsOfflineMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles from the panel's current visibility, not from the stored flag, then saves the new
     * state. Collapsing always hides the banner; expanding shows it only when the banner flag is
     * on, which matches updateStatsVisibility.
     */
    @OnClick(R.id.showHideStatsButton)
    void showHideStats() {

        if (statsLayout.getVisibility() == View.VISIBLE) {
            statsLayout.setVisibility(View.GONE);
            bannerBuildUpStatsImageView.setVisibility(View.GONE);

            showHideStatsButton.setText(R.string.show_stats_dash_button);
            showHideStatsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.ic_down_arrow), null);
            FeatureFlags.setStatsExpanded(false);
        } else {
            statsLayout.setVisibility(View.VISIBLE);
            bannerBuildUpStatsImageView.setVisibility(FeatureFlags.isBannerBuildUpEnabled() ? View.VISIBLE : View.GONE);
            showHideStatsButton.setText(R.string.hide_stats_dash_button);
            showHideStatsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.ic_top_arrow), null);
            FeatureFlags.setStatsExpanded(true);
        }

    }

    /**
     * Opens HomeActivity from this row's context with the fixed arguments true and false.
     */
    @OnClick(R.id.offlineGoToDownloadsButton)
    public void startDownloadsActivity() {
        HomeActivity.launch(itemView.getContext(), true, false);
    }

}
