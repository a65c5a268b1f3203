/*
 * Shows the success screen after a challenge is joined and plays the first session's welcome
 * audio. onViewCreated reads the challenge and the pledge and reminder choices from the fragment
 * arguments, then initViews logs the join, loads author images and binds PlaybackService only when
 * the challenge has sessions. onServiceConnected stores the service, prepares it with a
 * PlaybackListener and starts playback. The listener pushes duration, position and state back into
 * the seek bar, time label and play icon, and the touch flag keeps position updates from fighting
 * a drag. Done, back and close all stop playback and finish the host activity.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge.joinSuccess;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.services.PlaybackService;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ji.AudioHelper;
import ji.FeatureFlags;

import kf.SessionStore;

import ye.AnalyticsTracker;
import ye.AppPreferences;

import yh.BasePlaybackListener;

public class JoinSuccessFragment extends Fragment implements View.OnClickListener, WelcomeVideoCallbacks.ResetListener, SeekBar.OnSeekBarChangeListener
{
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;

    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @BindView(R.id.imgPlayIntro)
    ImageView imgPlayIntro;

    @BindView(R.id.txtTime)
    TextView txtTime;

    @BindView(R.id.btnDone)
    Button btnDone;

    @BindView(R.id.imgSignature)
    ImageView imgSignature;

    @BindView((R.id.backImageView))
    ImageView backImageView;

    @BindView(R.id.closeImageView)
    ImageView closeImageView;

    @BindView(R.id.txtAuthorName)
    TextView txtAuthorName;

    private boolean isTrackingTouch = false;

    private int progress = 0;

    private WelcomeVideoCallbacks challengeAudioHelper;

    private String challengeId = "";

    private AllChallenges challenge;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    private int timeReminder = 0;

    private long notificationEpoch = 0;

    private String challengeSignature = "";

    /**
     * Each label is "Skip for now" when its choice was not made: the signature label when
     * challengeSignature is empty, the reminder label when notificationEpoch is 0. For example, a
     * signed pledge with no reminder logs cont "Skip for now" and sig "Save and Continue".
     */
    private void trackChallengeJoin()
    {
        String sig = "Save and Continue";
        String cont = "Save and Continue";

        if (challengeSignature.isEmpty())
        {
            sig = "Skip for now";
        }

        if (notificationEpoch == 0)
        {
            cont = "Skip for now";
        }

        AppPreferences.getInstance().logJoinSuccess(challenge.getOriginalChallengeTitle(), cont, sig);
        AnalyticsTracker.getInstance().trackJoinSuccess(requireContext(), challenge.getChallengeId(), cont, sig);
    }



    /**
     * Splits seconds into whole minutes and leftover seconds, with only the seconds padded: 125
     * gives "2:05" and 600 gives "10:00".
     */
    private String formatTime(int seconds)
    {
        return String.format(
                Locale.getDefault(),
                "%d:%02d",
                TimeUnit.SECONDS.toMinutes(seconds),
                seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_challenge_success, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        closeImageView.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.success_));
        Bundle bundle = getArguments();
        // The caller must supply every one of these keys, because the (int) and (long) casts unbox
        // the stored values.
        challengeId = (String) bundle.get("CHAL_ID");
        challenge = (AllChallenges) bundle.getSerializable("CHALLENGES");
        timeReminder = (int) bundle.get("TIME_REMINDER");
        notificationEpoch = (long) bundle.get("CHALLENGE_NOTIFICATION_EPOCH");
        challengeSignature = bundle.getString("CHALLENGE_SIGNATURE");
        initViews();
    }

    private void initViews()
    {
        // A new helper is created on each view creation and is handed the join choices read above,
        // so it must come after onViewCreated has filled those fields.
        challengeAudioHelper = new WelcomeVideoCallbacks(requireActivity());
        challengeAudioHelper.init(this, this.challengeId, this.timeReminder, this.notificationEpoch, this.challengeSignature);

        trackChallengeJoin();

        // If the challenge author has no image, the first session's author image is used; if there
        // are no sessions either, imgAuthor is left as it is.
        if (!challenge.getChallengeAuthor().getAuthorImage().isEmpty())
        {
            Picasso.get().load(challenge.getChallengeAuthor().getAuthorImage()).into(imgAuthor);
        }
        else if (challenge.sessions.size() > 0)
        {
            Picasso.get().load(challenge.sessions.get(0).sessionAuthor.authorImage).into(imgAuthor);
        }

        if (!challenge.getChallengeAuthor().getAuthorSignature().isEmpty())
        {
            Picasso.get().load(challenge.getChallengeAuthor().getAuthorSignature()).into(imgSignature);
        }

        // Playback is bound only when a first session exists; otherwise playbackService stays
        // null, and the play, done and close handlers skip it.
        if (challenge.sessions.size() > 0)
        {
            txtAuthorName.setText(getString(R.string.welcome_message_from) + " " + challenge.sessions.get(0).sessionAuthor.authorName);
            PlaybackService.bindPlayback(getActivity(), false, challenge.sessions.get(0), serviceConnection);
        }

        seekBar.setOnSeekBarChangeListener(this);

        imgPlayIntro.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);

        FeatureFlags.refresh();
    }

    /**
     * Null until onServiceConnected runs, and every use in onClick and stopPlayback checks for
     * that.
     */
    private PlaybackService playbackService;

    @Override
    public void onPlaybackReset()
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgPlayIntro:

                // Does nothing until onServiceConnected has set playbackService (never, without sessions).
                if (playbackService != null)
                {
                    playbackService.togglePlayback();
                }

                break;

            case R.id.btnDone:
            case R.id.backImageView:
            case R.id.closeImageView:

                // Stops the audio before finishing so playback does not go on after the screen
                // closes.
                stopPlayback();
                getActivity().finish();

                break;

        }
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // The helper is released on every pause, but it is only created in initViews, not again in
        // onResume.
        challengeAudioHelper.release();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Keeps the latest slider value so onStopTrackingTouch can seek to it after the finger
        // lifts.
        this.progress = progress;
    }

    /**
     * Does nothing if the service never connected; otherwise it stops the service through its
     * intent and then calls its onDestroy directly.
     */
    public void stopPlayback()
    {
        if (playbackService != null)
        {
            playbackService.stopService(PlaybackService.createIntent(getActivity()));
            playbackService.onDestroy();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        if (seekBar.getId() == R.id.seekBar)
        {
            // While this is true, onPositionChanged returns early, so playback updates do not move
            // the thumb under the user's finger.
            isTrackingTouch = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        if (seekBar.getId() == R.id.seekBar)
        {
            // On release, playback seeks to the last value stored by onProgressChanged, which uses
            // the same seconds scale set in onDurationChanged.
            isTrackingTouch = false;

            if (progress > (challenge.sessions.get(0).sessionLengthInSec - 10))
            {
                playbackService.seekTo(progress, false);
            }
            else
            {
                playbackService.seekTo(progress, false);
            }
        }
    }

    /**
     * Passed to PlaybackService.bindPlayback in initViews; the connect callback is the only place
     * playbackService is set.
     */
    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            PlaybackService.PlaybackBinder binder = (PlaybackService.PlaybackBinder) service;
            playbackService = binder.getService();

            // The service is prepared with the listener and first session before start, so
            // callbacks reach this screen from the first state change.
            playbackService.prepare(new PlaybackListener(), challenge.sessions.get(0));

            playbackService.start(SessionStore.getInstance().getPlaybackSetting(), 50);
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {

        }
    };

    /**
     * An inner, non-static class, so its callbacks can reach the fragment's views, challenge and
     * service directly.
     */
    public class PlaybackListener extends BasePlaybackListener
    {
        private void logMessage(String msg)
        {
            Log.d("PlaybackListener", msg);
        }

        @Override
        public void onDurationChanged(int duration)
        {
            seekBar.setEnabled(true);
            // The maximum comes from the session's stored length in seconds rather than the
            // reported duration, so seek positions and formatTime share one seconds scale.
            seekBar.setMax(challenge.sessions.get(0).sessionLengthInSec);

            String currentTime = formatTime(challenge.sessions.get(0).sessionLengthInSec);
            txtTime.setText(currentTime + " / " + challenge.sessions.get(0).sessionLength);
        }

        @Override
        public void onPlaybackCompleted()
        {
            logMessage("onPlaybackCompleted called.");

            // Skips UI and completion work once the activity is finishing, because the views may
            // already be going away.
            if (!getActivity().isFinishing())
            {

                imgPlayIntro.setImageResource(R.drawable.icn_play);

                if (challenge.sessions != null && challenge.sessions.size() > 0)
                {
                    // Records that the first session was completed against the user's challenge
                    // id.
                    challengeAudioHelper.recordCompletion(challenge.sessions.get(0), challenge.getUserChallenge().getId());
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onPositionChanged(int position)
        {
            // Ignores position updates during a drag; see onStartTrackingTouch.
            if (isTrackingTouch) return;

            logMessage("onPositionChanged called.");

            String currentTime = formatTime(position);

            seekBar.setProgress(position);
            txtTime.setText(currentTime + " / " + challenge.sessions.get(0).sessionLength);
        }

        @Override
        public void onUriChanged(Uri uri)
        {
            // Hands the new source straight back to the service to load.
            playbackService.loadUri(uri);
        }

        @Override
        public void onStateChanged(int newState)
        {
            logMessage("onStateChanged called. " + newState);

            // State 1 gives up audio focus and shows the play icon; state 0 requests focus and
            // shows the pause icon; any other state leaves both unchanged.
            if (newState == 1)
            {
                AudioHelper.abandonFocus();
                imgPlayIntro.setImageResource(R.drawable.icn_play);
            }
            else if (newState == 0)
            {
                AudioHelper.requestFocus();
                imgPlayIntro.setImageResource(R.drawable.icn_pause);
            }
        }
    }
}
