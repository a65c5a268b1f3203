/*
 * Shows the dashboard card for the three tutorial videos: a completed count, a three-segment
 * progress bar and an optional close button. bindTutorial counts completed videos from the
 * repository's general info, loading it first through a callback when it is absent or has no
 * videos, then sets the card texts and the close button. Tapping the card asks the TutorialActions
 * listener to open the series, and tapping close records the dismissal in TappingProgress and asks
 * the TutorialNavigator to refresh home. completedCount is shared state: loadProgress zeroes it
 * and updateProgress adds to it.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.common.managers.ContentRepository;
import app.core.common.managers.AccountManager;
import app.core.common.network.callbacks.DataCallback;
import app.core.common.utils.TappingProgress;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.GeneralInfoData;
import com.briroria.tappingsolution.models.onboarding.Video;
import com.briroria.tappingsolution.recycler_views.listeners.TutorialActions;
import com.briroria.tappingsolution.recycler_views.listeners.dashboard.TutorialNavigator;

public class TutorialViewHolder extends RecyclerView.ViewHolder {

    // UI Elements
    @BindView(R.id.multiMeditationCardView) CardView multiMeditationCardView;
    @BindView(R.id.multiMeditationModuleLinearLayout) LinearLayout multiMeditationModuleLinearLayout;
    @BindView(R.id.sessionCardView) CardView sessionCardView;
    @BindView(R.id.sessionDescriptionTextView) TextView sessionDescriptionTextView;
    @BindView(R.id.sessionNameTextView) TextView sessionNameTextView;
    @BindView(R.id.progressConstraintLayout) ConstraintLayout progressConstraintLayout;
    /**
     * The three progress segments; each updateProgress pass changes the background of at most one
     * of them, chosen by completedCount.
     */
    @BindView(R.id.view33) View view33;
    @BindView(R.id.view66) View view66;
    @BindView(R.id.view100) View view100;
    @BindView(R.id.progressTextView) TextView progressTextView;
    @BindView(R.id.closeImageView) ImageView closeImageView;

    // Variables
    private TutorialActions listener;
    private TutorialNavigator navigator;
    /**
     * Reset to 0 by loadProgress before each count, because updateProgress only ever increments
     * it.
     */
    private int completedCount;

    /**
     * Constructor
     */
    public TutorialViewHolder(View itemView, TutorialActions listener, TutorialNavigator navigator) {
        super(itemView);
        this.listener = listener;
        this.navigator = navigator;
        AccountManager.getInstance();
        // Must run before any bind method touches the view fields, which stay null until the
        // generated binding fills them.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Counts at once when the held general info already has videos; otherwise asks the repository
     * to load it and counts in the callback, so the progress views may update after bindTutorial
     * has returned.
     */
    private void loadProgress() {

        // Keep track of the number completed
        completedCount = 0;

        // Load the progress
        if (ContentRepository.getGeneralInfo() != null
            && ContentRepository.getGeneralInfo().onboardingVideos != null
            && !ContentRepository.getGeneralInfo().onboardingVideos.isEmpty()) {
            updateProgress();
        } else {

            // Call ContentRepository to get data
            ContentRepository.getInstance().loadGeneralInfo(false, new DataCallback<GeneralInfoData>() {
                @Override public void onSuccess(GeneralInfoData data) {
                    // Reads the videos through ContentRepository.getGeneralInfo() again rather
                    // than from data.
                    updateProgress();
                }

                @Override public void onError(Error error) {
                    // A failed load still counts progress whenever the repository returns some
                    // general info.
                    if (ContentRepository.getGeneralInfo() != null) {
                        updateProgress();
                    }
                }
            });
        }
    }

    /**
     * Called when tutorial card is clicked
     */
    private void onTutorialClick(View v) {
        listener.openSeries(null, "Tapping Basics");
    }

    /**
     * Called when close button is clicked
     */
    private void onCloseClick(View v) {

        // Mark the tutorial as closed
        TappingProgress.closeTutorial();

        // Refresh home view
        navigator.refreshHome();
    }

    /**
     * Hides the close button when the tutorial was dismissed before or the app counts as
     * reinstalled; only otherwise is the click handler attached.
     */
    private void updateCloseButton() {

        // Don't show close button if user closed it before or if they redownloaded
        if (TappingProgress.hasClosedTutorial() || TappingProgress.isReinstalledApp()) {

            // Hide close button
            closeImageView.setVisibility(View.GONE);

            // If user redownloaded, update text
            if (TappingProgress.isReinstalledApp()) {
                // Overwrites the description bindTutorial set just before, which is why
                // bindTutorial calls this method last.
                sessionDescriptionTextView.setText("Learn what tapping is and how to do it in 3 short videos");
            }
        } else {

            // Add onclick listener for close button
            closeImageView.setOnClickListener(this::onCloseClick);
        }
    }

    /**
     * Adds one for each onboarding video that TappingProgress marks completed, then shows the
     * total against a fixed three.
     */
    private void updateProgress() {

        // Loop over videos and determine completed videos
        for (Video video : ContentRepository.getGeneralInfo().onboardingVideos) {
            if (TappingProgress.isVideoCompleted(video.getId())) {
                completedCount++;
            }
        }

        // Update UI
        progressTextView.setText(completedCount + "/3 completed");
        // Example: two completed videos give "2/3 completed" and only view66 gets the partial
        // background; a count of 0, or above 3, changes no segment.
        switch (completedCount) {
            case 3:
                view100.setBackgroundResource(R.drawable.rounded_rectangle_progress_full);
                break;
            case 2:
                view66.setBackgroundResource(R.drawable.rounded_rectangle_progress_partial);
                break;
            case 1:
                view33.setBackgroundResource(R.drawable.rounded_rectangle_progress_partial);
                break;
        }
    }

    public void bindTutorial() {

        // Load the tutorial progress
        loadProgress();

        // Add on click listener
        multiMeditationCardView.setOnClickListener(this::onTutorialClick);

        // Update Tutorial Title
        sessionNameTextView.setText("Tapping Basics");
        sessionDescriptionTextView.setText("Complete Tapping Basics to get\nthe most out of the app");

        // Update close button
        updateCloseButton();
    }
}
