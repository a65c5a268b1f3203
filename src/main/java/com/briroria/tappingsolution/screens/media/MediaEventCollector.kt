/*
 * Applies MediaAction values from a flow to either the audio or the video player screen through
 * the activity's player service. Most actions forward to that service and are dropped while it is
 * null. InitEvent is the exception. It loads the items into the supplied player and resets the
 * service's music and progress. It then prepares the player, seeks, and starts the activity's
 * setup coroutine in scope. Finally it attaches a listener that feeds player events back to the
 * view model. The two branches differ only in InitEvent: the audio one stores the player on the
 * activity and seeks after the apply block.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.services.media.PlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector for media actions of the audio player (type 0) and the video player (any other type).
 */
class MediaEventCollector(
    private val activity: f.l_2,
    private val scope: CoroutineScope,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-MediaAction value makes this cast throw, and the exception ends the
        // collection.
        val action = value as MediaAction

        when (type) {
            // Audio player event collector
            0 -> {
                // A type of 0 with an activity that is not AudioPlayerActivity throws
                // ClassCastException here.
                val audioActivity = activity as AudioPlayerActivity

                when (action) {
                    is ChangeBackgroundMusic -> {
                        // A preview passes 15000 ms and a full change passes 0 ms as the first
                        // argument of changeBackgroundMusic.
                        val previewMillis = if (action.isPreview) 15000L else 0L
                        audioActivity.playerService?.changeBackgroundMusic(previewMillis, action.musicFileUrl)
                    }

                    is InitEvent -> {
                        val mediaItems = action.mediaItems
                        val prepareMedia = action.media
                        // Storing the player as mediaController lets later calls through that
                        // field reach this same player.
                        audioActivity.mediaController = prepareMedia
                        prepareMedia.apply {
                            clearMediaItems()
                            setMediaItems(mediaItems)
                            audioActivity.viewModel.changeBackgroundMusic("")
                            audioActivity.playerService?.setMusicVolume(
                                audioActivity.viewModel.playbackSpeed.value
                            )
                            audioActivity.playerService?.resetProgress()
                            // repeatMode 0 is Player.REPEAT_MODE_OFF, so the list plays once;
                            // volume 1f is full player volume.
                            repeatMode = 0
                            volume = 1f
                            // prepare follows setMediaItems so the player loads this list, and
                            // playWhenReady starts playback as soon as it is ready.
                            prepare()
                            playWhenReady = true
                        }
                        prepareMedia.seekTo(
                            action.currentIndex,
                            audioActivity.viewModel.skipIntervalSeconds.value * 1000
                        )
                        // launch does not wait, so emit attaches the listener at once; whether
                        // setup runs first depends on the scope's dispatcher.
                        scope.launch {
                            audioActivity.audioPlayerOnCreate()
                        }
                        // Each InitEvent adds a new PlayerListener, so a player set up twice has
                        // two listeners reporting the same events.
                        prepareMedia.addListener(PlayerListener(audioActivity, prepareMedia))
                    }

                    is PauseSessionAction -> {
                        // Background music pauses only when the action asks for it, and always
                        // before the session pauses; backgroundPaused is passed on unchanged.
                        if (action.pauseBackgroundMusic) {
                            audioActivity.playerService?.pauseBackgroundMusic(action.backgroundPaused)
                        }
                        audioActivity.playerService?.pauseSession()
                    }

                    is ResumeSessionAction -> {
                        // Session playback resumes before the background music restarts.
                        audioActivity.playerService?.startSessionPlayback()
                        audioActivity.playerService?.startBackgroundMusic()
                    }

                    is SeekAction -> {
                        audioActivity.playerService?.seekTo(action.positionMs)
                    }

                    is SetPlaybackSpeedAction -> {
                        audioActivity.playerService?.setPlaybackSpeed(action.speed)
                    }

                    is SkipBackwardAction -> {
                        audioActivity.playerService?.skipBackward()
                    }

                    is SkipForwardAction -> {
                        audioActivity.playerService?.skipForward()
                    }

                    is StopServiceAction -> {
                        // The stop goes through PlayerService with the current instance; with no
                        // service nothing is stopped.
                        audioActivity.playerService?.let { PlayerService.stopServiceWithFadeOut(it) }
                    }
                }
            }

            // Video player event collector
            else -> {
                // Any type other than 0 with an activity that is not VideoPlayerActivity throws
                // ClassCastException here.
                val videoActivity = activity as VideoPlayerActivity

                when (action) {
                    is ChangeBackgroundMusic -> {
                        val previewMillis = if (action.isPreview) 15000L else 0L
                        videoActivity.playerService?.changeBackgroundMusic(previewMillis, action.musicFileUrl)
                    }

                    is InitEvent -> {
                        val mediaItems = action.mediaItems
                        val prepareMedia = action.media
                        // Unlike the audio branch, the player is not kept on the activity, and the
                        // seek runs inside this apply block.
                        prepareMedia.apply {
                            clearMediaItems()
                            setMediaItems(mediaItems)
                            with(videoActivity) {
                                viewModel.changeBackgroundMusic("")
                                playerService?.setMusicVolume(
                                    viewModel.playbackSpeed.value
                                )
                                playerService?.resetProgress()
                            }
                            repeatMode = 0
                            volume = 1f
                            prepare()
                            playWhenReady = true
                            seekTo(
                                action.currentIndex,
                                videoActivity.viewModel.skipIntervalSeconds.value * 1000
                            )
                        }
                        // videoPlayerOnCreate is started without being awaited, as in the audio
                        // branch.
                        scope.launch {
                            videoActivity.videoPlayerOnCreate()
                        }
                        // Each InitEvent attaches another VideoPlayerListener to the same player.
                        prepareMedia.addListener(VideoPlayerListener(videoActivity, prepareMedia))
                    }

                    is PauseSessionAction -> {
                        if (action.pauseBackgroundMusic) {
                            videoActivity.playerService?.pauseBackgroundMusic(action.backgroundPaused)
                        }
                        videoActivity.playerService?.pauseSession()
                    }

                    is ResumeSessionAction -> {
                        videoActivity.playerService?.startSessionPlayback()
                        videoActivity.playerService?.startBackgroundMusic()
                    }

                    is SeekAction -> {
                        videoActivity.playerService?.seekTo(action.positionMs)
                    }

                    is SetPlaybackSpeedAction -> {
                        videoActivity.playerService?.setPlaybackSpeed(action.speed)
                    }

                    is SkipBackwardAction -> {
                        videoActivity.playerService?.skipBackward()
                    }

                    is SkipForwardAction -> {
                        videoActivity.playerService?.skipForward()
                    }

                    is StopServiceAction -> {
                        // Stopping goes through PlayerService with the current instance and does
                        // nothing while the service is null.
                        videoActivity.playerService?.let { PlayerService.stopServiceWithFadeOut(it) }
                    }
                }
            }
        }
    }
}
