package playback

import android.net.Uri

/**
 * The intro player's listener under the shrinker's name (written from its callers: PlaybackService,
 * MediaPlayerHolder's owner, calls onPlaybackStateChanged; the challenge screens' listeners override
 * the rest). State 0 is playing, 1 paused.
 */
abstract class QuickTapsListScreen {
    /** The play state as the service reports it; the screens take it as onPlayStateChanged. */
    fun onPlaybackStateChanged(playbackState: Int) = onPlayStateChanged(playbackState)

    open fun onPlayStateChanged(playbackState: Int) {}

    open fun onPlaybackPrepared() {}

    open fun onPlaybackCompleted() {}

    /** The position in whole seconds. */
    open fun onPlaybackProgress(progress: Int) {}

    /** The track that finished, handed back to the service (PlaybackService.handleAudioUri). */
    open fun playUri(uri: Uri) {}
}
