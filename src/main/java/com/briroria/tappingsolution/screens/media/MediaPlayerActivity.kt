package com.briroria.tappingsolution.screens.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.services.media.PlaybackServiceKt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lo.e_2
import player.PlayerComposable
import player.PlayerViewModel
import prefs.PreferencesHelper
import ui.ScaffoldComposable

/**
 * MediaPlayerActivity
 *
 * Activity responsible for displaying the [QuickTap] playback screen. It supports
 * several entry points (e.g., deep links, direct launches) and uses Jetpack Compose and
 * Android Media3 for playback.
 *
 * ## Key Functionalities:
 * - Supports playback from a [QuickTap] passed by JSON or fetched via ID.
 * - Uses Android Media3's [MediaController] for the video and a [MediaPlayer] for background music.
 * - Keeps the screen on via `FLAG_KEEP_SCREEN_ON`.
 * - Saves the video URL to shared preferences.
 *
 * ## Lifecycle:
 * - Initializes playback logic in [onCreate]
 * - Sets up the media controller using a session token
 * - Loads UI using Jetpack Compose's [setContent]
 */
class MediaPlayerActivity : ComponentActivity() {
    private val viewModel: PlayerViewModel by viewModels()

    companion object {
        // This one instance writes QUICK_TAP_STR in startWithQuickTap and reads it back in
        // onCreate.
        val gson = e_2()

        /** Starts playback of the quick tap with the given id, as opened from a deep link. */
        @JvmStatic
        fun startWithQuickTapId(context: Context, id: Int, isFromDeepLink: Boolean) {
            val intent =
                Intent(context, MediaPlayerActivity::class.java).apply {
                    putExtra("QUICK_TAP_ID", id)
                    putExtra("IS_FROM_DEEP_LINK", isFromDeepLink)
                    // SOURCE is a String in this activity, not a QuickTapSource. Deep-link
                    // launches always pass "deeplink".
                    putExtra("SOURCE", "deeplink")
                }
            context.startActivity(intent)
        }

        /** Starts playback of the given quick tap, passed to the activity as JSON. */
        fun startWithQuickTap(
            context: Context,
            quickTap: QuickTap,
            quickTapSource: String,
            isFromDeepLink: Boolean = false,
            isFromRecentsSection: Boolean = false
        ) {
            val intent =
                Intent(context, MediaPlayerActivity::class.java).apply {
                    putExtra("QUICK_TAP_STR", gson.t(quickTap))
                    putExtra("IS_FROM_DEEP_LINK", isFromDeepLink)
                    putExtra("SOURCE", quickTapSource)
                    if (isFromRecentsSection) {
                        // setFlags replaces the intent's flags instead of adding to them, so
                        // NEW_TASK is the only flag set.
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Keep the screen on during playback
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Access application-wide shared preferences
        val context = applicationContext
        val preferences = PreferencesHelper.getPreferences(context)

        // Parse quick tap from intent or fetch by ID
        val quickTap =
            if (intent.hasExtra("QUICK_TAP_STR")) {
                gson.i(
                    intent.getStringExtra("QUICK_TAP_STR"),
                    QuickTap::class.java
                )
            } else {
                // A missing id is passed on as 0.
                val quickTapId = intent.getIntExtra("QUICK_TAP_ID", 0)
                viewModel.getQuickTapById(quickTapId)
            }

        // Launch source
        val source = intent.getStringExtra("SOURCE")

        // Configure the MediaPlayer for background music playback
        val mediaPlayer =
            MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                // Without a backgroundMusicUrl no data source is set. prepare() then throws
                // IllegalStateException, which is caught below.
                quickTap?.backgroundMusicUrl?.let {
                    setDataSource(context, it.toUri())
                }
            }

        // Failures are only reported. The unprepared player is still handed to PlayerComposable.
        try {
            mediaPlayer.prepare()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Build metadata for the MediaItem
        val metaData =
            MediaMetadata.Builder()
                .apply {
                    setIsBrowsable(true)
                    setIsPlayable(true)
                    try {
                        // Uri.parse throws on a null imageUrl. The exception is recorded and the
                        // artwork is left unset.
                        setArtworkUri(Uri.parse(quickTap?.imageUrl))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    setTitle(quickTap?.title)
                    setArtist(quickTap?.author?.authorName)
                    setMediaType(MediaMetadata.MEDIA_TYPE_VIDEO)
                }
                .build()

        // Build a media item with metadata and video URL
        val mediaItem =
            MediaItem.Builder()
                .apply {
                    // A null quick tap gives the media id "null", because a nullable toString does
                    // not return null.
                    setMediaId(quickTap?.id.toString())
                    setMediaMetadata(metaData)
                    try {
                        // A null videoUrl makes Uri.parse throw. The item is then built without a
                        // URI.
                        setUri(Uri.parse(quickTap?.videoUrl))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                .build()

        // Store the video URL in preferences
        PreferencesHelper.saveVideoUrl(
            preferences,
            quickTap?.id ?: 0,
            quickTap?.videoUrl ?: ""
        )

        // Session token for the playback service
        val sessionToken =
            SessionToken(
                context,
                ComponentName(context, PlaybackServiceKt::class.java)
            )

        // Build the controller asynchronously
        val controllerFuture =
            MediaController
                .Builder(context, sessionToken)
                .buildAsync()

        // Read launch flags
        val isFromDeepLink = intent.getBooleanExtra("IS_FROM_DEEP_LINK", false)

        // A missing SOURCE is passed as an empty string.
        setContent {
            ScaffoldComposable {
                PlayerComposable(
                    quickTap,
                    mediaItem,
                    controllerFuture,
                    mediaPlayer,
                    preferences,
                    isFromDeepLink,
                    source ?: "",
                    viewModel
                )
            }
        }
    }
}
