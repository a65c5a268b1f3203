package com.briroria.tappingsolution.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.managers.SettingsItemsProvider;
import com.briroria.tappingsolution.models.meditations.session.Session;
/* held out until X2 (the background player's listener: the merged JoinSuccessListener's kind 1 on the service exists nowhere; the file holds only the join success's kind)
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessListener;
*/
import com.briroria.tappingsolution.utils.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.i_2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import componentmanager.ComponentManager;

import app.injection.AppComponent;
import app.injection.ServicesComponent;

import localbroadcast.LocalBroadcasts;

import mediaplayer.MediaPlayerHolder;

import notifications.NotificationBuilder;

/* held out until X2 (the background track: its player's listener, JoinSuccessListener's merged kind 1, and setBackgroundMusic exist nowhere; PayloadHandler, out by rule 3, is music.GetSessionMusicUrlUseCase in DI)
import app.push.PayloadHandler;
*/

import playback.QuickTapsListScreen;

/**
 * Foreground service holding two players for one Session: playerHolder for the session audio and
 * fallbackPlayerHolder for its background music URL. Bound clients reach it through
 * PlaybackBinder.
 */
public class PlaybackService extends Service implements GeneratedComponentManagerHolder {
    public final Object lock;
    public volatile ComponentManager componentManagerHolder;
    public boolean injected;
    public final PlaybackBinder binder;
    public final i_2 activityTracker;
    public SettingsItemsProvider appManager;
/* held out until X2 (the background track: its player's listener, JoinSuccessListener's merged kind 1, and setBackgroundMusic exist nowhere; PayloadHandler, out by rule 3, is music.GetSessionMusicUrlUseCase in DI)
    public PayloadHandler mediaUrlProvider;
*/
    public MediaPlayerHolder playerHolder;
    public MediaPlayerHolder fallbackPlayerHolder;
    public Session session;
    public boolean primaryUrlMatched;
    public boolean fallbackUrlMatched;
    public boolean fallbackEnabled;
    /** Set by the screen that binds the service: the session starts as soon as it is ready. */
    public boolean autoPlay;
    public static final int DEFAULT_FLAGS = 0;

    public PlaybackService() {
        this.lock = new Object();
        this.injected = false;
        this.binder = new PlaybackBinder(this);
        // i_2.c is shared by all instances: the first service created makes it with i_2(1), and
        // later ones reuse it.
        i_2 tracker = i_2.c;
        if (tracker == null) {
            tracker = new i_2(1);
            i_2.c = tracker;
        }
        this.activityTracker = tracker;
        this.fallbackEnabled = false;
    }

    /**
     * Returns null when activityTracker.b is null, because tapping the notification reopens that
     * activity's class.
     */
    public final Notification buildNotification(Session session, String receivedString) {
        if (this.activityTracker.b == null) return null;

        Intent intent = new Intent(this, this.activityTracker.b.getClass());
        // SINGLE_TOP brings back the activity already on top instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (receivedString != null) {
            intent.putExtra("NOTIFICATION_CHALLENGE_ID", Integer.parseInt(receivedString));
        }
        // Request code 0 makes every call target the same PendingIntent. FLAG_UPDATE_CURRENT swaps
        // in the new extras, so a stale challenge id does not survive a later call without one.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, DEFAULT_FLAGS, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        // A session with no author shows empty content text.
        String author = session.getSessionAuthor() != null ? session.getSessionAuthor().getAuthorName() : "";
        NotificationBuilder builder = new NotificationBuilder(this, "Media Playback");
        builder.visibility = 1;
        builder.contentTitle = NotificationBuilder.limitLength(session.getSessionName());
        builder.contentText = NotificationBuilder.limitLength(author);
        builder.notification.icon = R.drawable.notification_icon;
        builder.color = getResources().getColor(R.color.tapping_blue, null);
        builder.contentIntent = pendingIntent;
        builder.setFlag(2, true);

        return builder.build();
    }

    /**
     * The injected flag makes injection run once per instance, but super.onCreate runs on every
     * call. onCreate delegates here and must not call super itself.
     */
    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            ServicesComponent typedComponent = (ServicesComponent) ((ServiceComponent) generatedComponent());
            AppComponent singletonComponent = typedComponent.singletonComponent;
            appManager = (SettingsItemsProvider) singletonComponent.settingsItemsProvider.get();
/* held out until X2 (the background track: its player's listener, JoinSuccessListener's merged kind 1, and setBackgroundMusic exist nowhere; PayloadHandler, out by rule 3, is music.GetSessionMusicUrlUseCase in DI)
            mediaUrlProvider = new PayloadHandler((SettingsItemsProvider) singletonComponent.settingsItemsProvider.get());
*/
        }
        super.onCreate();
    }

    /**
     * A uri that matches the session audio URL is never compared with the background URL. session
     * must be set and mediaUrlProvider injected before this runs.
     */
    public final void handleAudioUri(Uri uri) {
        if (session != null) {
            if (session.getSessionAudioUrl().equals(uri.toString()))
                primaryUrlMatched = true;
/* held out until X2 (the background track: its player's listener, JoinSuccessListener's merged kind 1, and setBackgroundMusic exist nowhere; PayloadHandler, out by rule 3, is music.GetSessionMusicUrlUseCase in DI)
            else if (mediaUrlProvider.getBackgroundMusicUrl(session).equals(uri.toString())) {
                fallbackUrlMatched = true;
            }
*/
            // Both players stop only after each URL has been seen at least once.
            if (primaryUrlMatched && fallbackUrlMatched) {
                if (playerHolder != null)
                    playerHolder.stop();
                if (fallbackPlayerHolder != null)
                    fallbackPlayerHolder.stop();
            }
            // Once primary url is matched and fallback = true then stop main MediaPlayerHolder
            else if (primaryUrlMatched && fallbackEnabled) {
                if (playerHolder != null) {
                    playerHolder.stop();
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        injectDependencies();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ComponentManager componentManager() {
        // The volatile field plus the second check under lock ensure only one ComponentManager is
        // created under concurrent calls. Once it is set, reads skip the lock.
        if (this.componentManagerHolder == null) {
            synchronized (this.lock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = new ComponentManager(this);
                }
            }
        }
        return this.componentManagerHolder;
    }

    /**
     * The action chosen here decides which notification id onStartCommand uses. Session is read
     * back with getSerializableExtra, so it travels as a Serializable.
     */
    public static Intent createStartIntent(FragmentActivity context, Session session, boolean forChallenge, Integer challengeId) {
        Intent intent = new Intent(context, PlaybackService.class);
        if (forChallenge) {
            intent.setAction("com.briroria.tappingsolution.screens.player.startforeground.challenge");
        } else {
            intent.setAction("com.briroria.tappingsolution.screens.player.startforeground");
        }
        // challengeId stays boxed. onStartCommand turns it into a string for the notification
        // intent.
        if (challengeId != null) {
            intent.putExtra("CHALLENGE_ID", challengeId);
        }
        intent.putExtra("isPlaying", false);
        intent.putExtra("SESSION_DATA", session);
        return intent;
    }

    /**
     * Written from ChallengesDetailActivity: starts the service for the session (createStartIntent)
     * and binds the caller's connection to it.
     */
    public static void initializeServiceForStart(FragmentActivity activity, ServiceConnection connection, Session session, boolean forChallenge, Integer challengeId) {
        Intent intent = createStartIntent(activity, session, forChallenge, challengeId);
        ContextCompat.startForegroundService(activity, intent);
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent. With no session to
        // play, it stops itself.
        if (intent == null) {
            stopSelf();
            return Service.START_STICKY;
        }
        if (intent.getAction() != null) {
            String action = intent.getAction();
            action.getClass();

            Intent broadcastIntent;
            // Unknown actions are ignored and still return START_STICKY.
            switch (action) {
                case "com.briroria.tappingsolution.screens.player.startforeground.challenge": {
                    Session newSession = (Session) intent.getSerializableExtra("SESSION_DATA");
                    Object challengeExtra = intent.getSerializableExtra("CHALLENGE_ID");
                    String receivedString = challengeExtra != null ? challengeExtra.toString() : null;
                    // Challenge playback uses notification id 202 and plain playback uses 101.
                    startForeground(202, buildNotification(newSession, receivedString));
                    break;
                }
                case "com.briroria.tappingsolution.screens.player.stopforeground":
                    Log.i("ForegroundService", "Received Stop Foreground Intent");
                    stopForeground(true);
                    stopSelf();
                    break;
                case "com.briroria.tappingsolution.screens.player.pause":
                    // Pause and play do not touch the players here. They only broadcast locally
                    // for listeners to act on.
                    broadcastIntent = new Intent("Pause");
                    LocalBroadcasts.getInstance(MyApp.getContext()).send(broadcastIntent);
                    break;
                case "com.briroria.tappingsolution.screens.player.play":
                    broadcastIntent = new Intent("Play");
                    LocalBroadcasts.getInstance(MyApp.getContext()).send(broadcastIntent);
                    break;
                case "com.briroria.tappingsolution.screens.player.STOP_ACTION":
                    stopForeground(true);
                    stopSelf();
                    break;
                case "com.briroria.tappingsolution.screens.player.startforeground":
                    Session session = (Session) intent.getSerializableExtra("SESSION_DATA");
                    startForeground(101, buildNotification(session, null));
                    break;
            }
        }
        return Service.START_STICKY;
    }

    /**
     * fallbackPlayerHolder is created only while fallbackEnabled is false. The background track
     * loads only if the main holder is still not ready after its own load call.
     */
    public final void setupPlayback(QuickTapsListScreen listener, Session session) {
        this.session = session;
        playerHolder = new MediaPlayerHolder();
        playerHolder.listener = listener;
        playerHolder.autoPlay = autoPlay;
        AppUtils.getDesiredVolume(appManager.prefs);
        if (!fallbackEnabled) {
            fallbackPlayerHolder = new MediaPlayerHolder();
/* held out until X2 (the background player's listener: the merged JoinSuccessListener's kind 1 on the service exists nowhere; the file holds only the join success's kind)
            fallbackPlayerHolder.listener = new JoinSuccessListener(this, 1);
*/
            AppUtils.getDesiredVolume(appManager.prefs);
        }
        if (!playerHolder.isReady()) {
            playerHolder.load(false, Uri.parse(session.getSessionAudioUrl()));
        }
/* held out until X2 (the background track: its player's listener, JoinSuccessListener's merged kind 1, and setBackgroundMusic exist nowhere; PayloadHandler, out by rule 3, is music.GetSessionMusicUrlUseCase in DI)
        if (!fallbackEnabled && !playerHolder.isReady() && fallbackPlayerHolder != null) {
            String backgroundMusicUrl = mediaUrlProvider.getBackgroundMusicUrl(session);
            fallbackPlayerHolder.load(true, Uri.parse(backgroundMusicUrl));
        }
*/
    }

    /**
     * Pauses only a ready player that is playing. The listener gets state 1 after a pause,
     * matching togglePlayback, which sends 0 after a start.
     */
    public final void pausePlayback() {
        if (playerHolder.isReady()) {
            MediaPlayer mediaPlayer = playerHolder.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playerHolder.mediaPlayer.pause();
                QuickTapsListScreen listener = playerHolder.listener;
                if (listener != null) {
                    listener.onPlaybackStateChanged(1);
                }
            }
        }
    }

    /**
     * Starts a stopped player or pauses a playing one. An IllegalStateException from MediaPlayer
     * is logged and not rethrown. playerHolder must already be set by setupPlayback.
     */
    public final void togglePlayback() {
        MediaPlayerHolder holder = playerHolder;
        try {
            MediaPlayer mediaPlayer = holder.mediaPlayer;
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                holder.mediaPlayer.start();
                QuickTapsListScreen listener = holder.listener;
                if (listener != null) {
                    listener.onPlaybackStateChanged(0);
                }
                holder.onPlaybackStarted();
                return;
            }
            MediaPlayer currentPlayer = holder.mediaPlayer;
            if (currentPlayer != null && currentPlayer.isPlaying()) {
                holder.mediaPlayer.pause();
                QuickTapsListScreen listener = holder.listener;
                if (listener != null) {
                    listener.onPlaybackStateChanged(1);
                }
            }
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void seekToSecond(int timeInSeconds) {
        if (playerHolder.isReady()) {
            MediaPlayer mediaPlayer = playerHolder.mediaPlayer;
            if (mediaPlayer != null) {
                // seekTo takes milliseconds: 90 seconds becomes 90000.
                mediaPlayer.seekTo(timeInSeconds * 1000);
            }
        }
    }

    public final void setFadeVolume(int step) {
        if (fallbackPlayerHolder != null) {
            try {
                if (fallbackPlayerHolder.mediaPlayer != null) {
                    // As step goes from 0 to 49, fade drops from 1 to 0 along a log curve, so volume
                    // rises: step=0 gives 0, step=25 about 0.18, step=49 gives 1. At step=50 the log is
                    // negative infinity, and max clamps fade to 0.
                    float fade = Math.max(0, (float) (Math.log(50 - step) / Math.log(50)));
                    fallbackPlayerHolder.mediaPlayer.setVolume(1 - fade, 1 - fade);
                }
            } catch (Exception e) {
                Log.e("MediaPlayerHolder", "setVolume: ", e);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The main holder is released directly. The background player is stopped first, and if
        // stop throws in a wrong state, the exception is logged and release still runs.
        super.onDestroy();
        Log.i("ForegroundService", "In onDestroy");

        if (playerHolder != null) {
            playerHolder.release();
        }
        if (fallbackPlayerHolder != null) {
            MediaPlayer mediaPlayer = fallbackPlayerHolder.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                fallbackPlayerHolder.release();
            }
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        if (playerHolder != null) {
            playerHolder.release();
        }
        return super.onUnbind(intent);
    }
}
