/*
 * Drives the dashboard's daily inspiration card. It shows the first inspiration from the
 * repository, plays its audio through a bound PlaybackService, and keeps the seek bar, time label
 * and play/pause button in step with playback. The adapter calls setup, which themes the card and
 * registers observers. Each emitted list reaches bindDailyInspiration, which either restores the
 * saved position or, when a service is already bound, attaches a fresh PlaybackCallback. The
 * service and its connection live in static fields shared by every instance; onServiceConnected
 * sets them and releasePlayback clears them. The play button's tag, "Playing" or "NotPlaying",
 * holds the play state: startPausePlayback reads it and the callback updates it.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bh.InspirationRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationActivity;
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationModel;
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.InspirationListModel;
import com.briroria.tappingsolution.services.PlaybackService;
import com.google.android.material.card.MaterialCardView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ji.DeeplinkShare;
import ji.FeatureFlags;
import ji.VisibilityObserver;
import ji.VisibilityState;

import ye.Analytics;
import ye.AnalyticsTracker;
import ye.AppPreferences;

import yh.PlaybackListener;

/**
 * The holder is its own seek bar listener and service connection, so startPausePlayback can hand
 * this holder to PlaybackService.startPlayback.
 */
public class DailyInspirationViewHolder extends RecyclerView.ViewHolder implements SeekBar.OnSeekBarChangeListener, ServiceConnection {

    /**
     * Static, so every holder and every rebind sees the same bound service. Null means nothing is
     * bound, and bindDailyInspiration and startPausePlayback use that to choose between saved
     * state and live playback.
     */
    public static ServiceConnection serviceConnection;
    public static PlaybackService playbackService;
    @BindView(R.id.dailyReflectionCard)
    ConstraintLayout dailyReflectionCard;
    @BindView(R.id.shareIconDailyInspiration) 
    ImageView shareIcon;
    @BindView(R.id.dailyReflectionBgImage)
    ImageView dailyReflectionBgImage;
    @BindView(R.id.dailyReflectionTitle)
    TextView dailyReflectionTitle;
    @BindView(R.id.playPauseButton)
    ImageButton playPauseButton;
    @BindView(R.id.dailyReflectionDuration)
    TextView dailyReflectionDuration;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.bottomCard)
    MaterialCardView bottomCard;
    @BindView(R.id.cardFooter)
    ConstraintLayout cardFooter;
    @BindView(R.id.forwardBackground)
    ImageView forwardButton;
    @BindView(R.id.forwardArrow)
    ImageView forwardArrow;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subTitle)
    TextView subTitle;
    /**
     * Last seek bar value, in seconds because the bar's max is the audio length;
     * onStopTrackingTouch sends it to the service.
     */
    private int progress = 0;
    private DailyInspirationModel model;
    /**
     * True while the user drags the thumb; onPositionChanged skips updates then, so playback does
     * not move the thumb under the finger.
     */
    private boolean isSeeking;
    /**
     * Guards the completion log so it fires at most once per holder instance.
     */
    private boolean completionReported = false;
    private int completionThreshold = 0;

    public DailyInspirationViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Format a duration into a String "m:ss"
     *
     * @param duration - Duration in seconds
     * @return - Returns a string formatted with minutes and seconds "m:ss"
     */
    private String formatDuration(int duration) {
        // Whole minutes, then the remaining seconds padded to two digits: 125 gives 2 minutes and
        // 125 - 120 = 5 seconds, so "2:05"; 59 gives "0:59".
        return String.format(
                Locale.getDefault(), "%d:%02d",
                TimeUnit.SECONDS.toMinutes(duration),
                duration - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.SECONDS.toMinutes(duration)
                )
        );
    }

    /**
     * HIDDEN removes the card from the layout with GONE; any other state shows it.
     */
    private void updateVisibility(VisibilityState visibilityState) {
        if (visibilityState == VisibilityState.Value.HIDDEN) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The model is set by bindDailyInspiration before this listener is installed, so the share
     * uses the bound inspiration's deeplink and image.
     */
    private void onShareClicked(FragmentActivity activity, View view) {
        AnalyticsTracker.getInstance().setShareFlag(true);
        AnalyticsTracker.getInstance().trackShare(activity);
        DeeplinkShare.share(
                activity, model.getDeeplinkUrl(),
                model.getDeeplinkImageUrl(), false
        );
        AppPreferences.getInstance().logShare(model);
    }

    private void bindDailyInspiration(
            FragmentActivity activity,
            InspirationListModel inspirationListModel
    ) {
        if (inspirationListModel != null) {
            // Only the first entry is shown; get(0) throws on an empty list, so the repository
            // must emit at least one item.
            DailyInspirationModel dailyInspirationModel = inspirationListModel.getDailyInspirationList().get(0);
            model = dailyInspirationModel;
            shareIcon.setOnClickListener(view -> onShareClicked(activity, view));
            // With no deeplink URL there is nothing to share, so the icon is hidden.
            if (dailyInspirationModel.getDeeplinkUrl().isEmpty()) {
                shareIcon.setVisibility(View.GONE);
            }
            // Re-apply the current layout params
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // setLayoutParams also requests a new layout, so the card is measured again after its
            // content changes.
            itemView.setLayoutParams(params);
            dailyReflectionTitle.setText(
                    dailyInspirationModel.getTitle()
            );
            int audioLength = dailyInspirationModel.getAudioLength();
            // The bar works in seconds of audio, so its max is the full length and playback
            // positions map onto it directly.
            seekBar.setMax(audioLength);
            // Skipped while a service is bound so that the saved values do not overwrite the live
            // playback display, which the service then reports to this holder.
            if (playbackService == null) {
                // After a finished play the bar is full and the label shows the length twice, e.g.
                // 300 gives "5:00 / 5:00".
                if (FeatureFlags.isPlaybackFinished()) {
                    seekBar.setProgress(audioLength);
                    dailyReflectionDuration.setText(
                            formatDuration(audioLength) + " / " + formatDuration(audioLength)
                    );
                } else {
                    // The saved position is in milliseconds because onPositionChanged multiplies
                    // by 1000, so it is divided back: 65000 shows as "1:05".
                    seekBar.setProgress(FeatureFlags.getSavedProgress());
                    dailyReflectionDuration.setText(
                            formatDuration(FeatureFlags.getSavedPosition() / 1000) + " / " + formatDuration(
                                    audioLength)
                    );
                }
                // 90% of the length, rounded: 300 seconds gives 270.
                completionThreshold = (int) Math.round((double) audioLength * 0.9); 
                playPauseButton.setImageResource(
                        R.drawable.daily_reflection_play_button
                );
                // The tag must be set here, because startPausePlayback ignores clicks while the
                // tag is null.
                playPauseButton.setTag("NotPlaying");
            } else {
                // Attaching a new callback makes the live service report to this holder's views.
                playbackService.attachCallback(new PlaybackCallback(), model);
                // A holder made while a service is bound has no tag yet and shows that audio as playing.
                if (playPauseButton.getTag() == null) {
                    playPauseButton.setImageResource(
                            R.drawable.daily_reflection_pause_button
                    );
                    playPauseButton.setTag("Playing");
                }
            }
        }
    }

    /**
     * Opens the full inspiration screen and passes it the current analytics session id.
     */
    private static void onFooterClicked(FragmentActivity activity, View view) {
        DailyInspirationActivity.Companion.start(
                activity, Analytics.INSTANCE.getSession().getId()
        );
    }

    /**
     * The bottom card is transparent in both themes, so the footer drawable sets the look. Night
     * mode uses white text and a white arrow; day mode uses dark text and a blue arrow.
     */
    private void applyTheme(FragmentActivity activity) {
        boolean isDarkModeEnabled = MyApp.isNightMode();
        bottomCard.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.transparent)
        );
        if (isDarkModeEnabled) {
            cardFooter.setBackground(
                    ContextCompat.getDrawable(
                            activity, R.drawable.bottom_of_inspiration_card_night_mode
                    )
            );
            title.setTextColor(
                    ContextCompat.getColor(activity, R.color.white)
            );
            subTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.white)
            );
            forwardArrow.setImageResource(R.drawable.forward_arrow_white);
            forwardButton.setImageResource(
                    R.drawable.forward_button_night_mode_background
            );
        } else {
            cardFooter.setBackground(
                    ContextCompat.getDrawable(
                            activity, R.drawable.bottom_of_inspiration_card
                    )
            );
            title.setTextColor(
                    ContextCompat.getColor(activity, R.color.light_black)
            );
            subTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.darker_gray)
            );
            forwardArrow.setImageResource(R.drawable.forward_arrow_blue);
            forwardButton.setImageResource(
                    R.drawable.forward_button_white_background
            );
        }
    }

    private void setFooterClickListener(FragmentActivity activity) {
        cardFooter.setOnClickListener(
                view -> onFooterClicked(activity, view)
        );
    }

    /**
     * Call from the adapter with the hosting activity.
     */
    @SuppressLint("CheckResult")
    public void setup(FragmentActivity activity) {
        // Load the background image
        ((RequestBuilder) Glide.with(itemView.getContext())
             .load(R.drawable.daily_reflection_bg)
             .e(ce.a_2.a))
             .into(dailyReflectionBgImage);
        // The theme and listeners are set here, but the model is only bound when the inspiration
        // observer first emits; until then the play button has no tag and clicks do nothing.
        applyTheme(activity);
        setFooterClickListener(activity);
        seekBar.setOnSeekBarChangeListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        Integer height = displayMetrics.heightPixels;
        // Displays under 2100 pixels tall get a 16sp title and extra side padding.
        if (height < 2100) {
            dailyReflectionTitle.setTextSize(16);
            dailyReflectionTitle.setPadding(72, 0, 72, 10);
        }
        // Each visibility state change shows or hides the whole card.
        VisibilityObserver.INSTANCE.observe(
                activity,
                this::updateVisibility
        );
        // Each emitted list rebinds the card, so repository updates refresh it without going
        // through the adapter.
        InspirationRepository.INSTANCE.getInspirations()
                     .observe(
                             activity,
                             inspirationListModel ->
                                     bindDailyInspiration(
                                             activity,
                                             inspirationListModel
                                     )
                     );
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // setProgress calls this too, so the saved progress follows playback as well as drags;
        // zero is not saved, so a bar reset to zero keeps the last stored value.
        this.progress = progress;
        if (progress != 0)
            FeatureFlags.saveProgress(progress);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to PlaybackService.PlaybackBinder; any other binder type throws
        // ClassCastException.
        playbackService =
                ((PlaybackService.PlaybackBinder) service).getService();
        playbackService.attachCallback(new PlaybackCallback(), model);
        // Stored statically so releasePlayback can unbind this same connection, even when it runs
        // on another holder instance.
        serviceConnection = this;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        // Without a bound service, a drag only moves the bar and its saved progress.
        if (playbackService != null)
            playbackService.seekTo(progress, false);
    }

    /**
     * When the media player finishes, we should release it, unbind the service and reset some flags and variables
     */
    public void releasePlayback() {
        // Only acts while a service is bound, so a second call does nothing.
        if (playbackService != null) {
            playbackService.stopPlayback();
            // Unbinds through the same application context that startPausePlayback passes to
            // PlaybackService.startPlayback.
            MyApp.getAppContext().unbindService(serviceConnection);
            playbackService = null;
            serviceConnection = null;
            FeatureFlags.clearPlaybackState();
        }
    }

    @OnClick(R.id.playPauseButton)
    void startPausePlayback() {
        // A null tag means the card has not been bound yet, so the click is ignored.
        if (playPauseButton.getTag() != null) {
            if (playPauseButton.getTag().equals("NotPlaying")) {
                // If we are paused, start playing, or if service is null, create one
                if (playbackService != null) {
                    playbackService.resume();
                } else {
                    // No service yet: start one, passing this holder, which implements
                    // ServiceConnection, then record the start and log the play from the
                    // dashboard.
                    PlaybackService.startPlayback(
                            MyApp.getAppContext(), model, this
                    );
                    FeatureFlags.markPlaybackStarted();
                    AppPreferences.getInstance()
                                    .logPlay(
                                            model, "Dashboard Screen", false
                                    );
                }
                // The icon and tag switch at once, without waiting for the service to report its
                // state.
                playPauseButton.setTag("Playing");
                playPauseButton.setImageResource(
                        R.drawable.daily_reflection_pause_button
                );
            } else if (playPauseButton.getTag().equals("Playing")) {
                // Even with no service, the button flips to NotPlaying, so the next click starts
                // playback.
                if (playbackService != null) {
                    playbackService.pause();
                }
                playPauseButton.setTag("NotPlaying");
                playPauseButton.setImageResource(
                        R.drawable.daily_reflection_play_button
                );
            }
        }
    }

    /**
     * Inner class, so its methods update this holder's views and read its model. A new instance is
     * attached on each service connection and on each rebind while a service is bound.
     */
    public class PlaybackCallback extends PlaybackListener {

        @Override
        public void onBuffering(int status) {
            // do nothing
        }

        @Override
        public void onPlaybackComplete() {
            // Set the play button to display the Play button
            playPauseButton.setTag("NotPlaying");
            playPauseButton.setImageResource(
                    R.drawable.daily_reflection_play_button
            );
            // Set the seekbar and textview to show the full duration
            String duration = formatDuration(model.getAudioLength());
            dailyReflectionDuration.setText(
                    duration + " / " + duration
            );
            seekBar.setProgress(model.getAudioLength());
            // The finished flag makes the next bind show the full length instead of the saved
            // position.
            FeatureFlags.setPlaybackFinished(true);
            // Releases the service, so the next play click starts a new one.
            releasePlayback();
        }

        @Override
        public void onPositionChanged(int position) {
            if (!isSeeking) {
                // Update the value of the seek bar with the playback position
                String duration = formatDuration(position);
                seekBar.setProgress(position);
                // Also update the play position
                dailyReflectionDuration.setText(
                        duration + " / " + formatDuration(model.getAudioLength())
                );
                // Positions arrive in seconds and are stored in milliseconds: 65 is saved as
                // 65000. Position 0 is not saved.
                if (position >= 1)
                    FeatureFlags.saveCurrentPosition(
                            position * 1000
                    );

                // Completion is logged once the position is within 10 seconds of the end; for 300
                // seconds of audio, that is from 290 on.
                if (position >= model.getAudioLength() - 10 && !completionReported) {
                    completionReported = true;
                    AppPreferences.getInstance()
                                    .logCompletion(
                                            model,
                                            "Dashboard Screen",
                                            false
                                    );
                }
            }
        }

        
        @Override
        public void onMediaUri(Uri uri) {
            // Passes the URI reported by the listener on to the service.
            playbackService.setMediaUri(uri);
        }

        @Override
        public void onStateChanged(int state) {
            // State 1 shows the play icon and state 0 the pause icon; any other state leaves the
            // button as it is.
            if (state == 1) {
                playPauseButton.setTag("NotPlaying");
                playPauseButton.setImageResource(
                        R.drawable.daily_reflection_play_button
                );
            } else if (state == 0) {
                playPauseButton.setTag("Playing");
                playPauseButton.setImageResource(
                        R.drawable.daily_reflection_pause_button
                );
            }
        }
    }
}
