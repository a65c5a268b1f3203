/*
 * Handles values from two flows for the customize-tapping activity, with kind choosing the
 * handler. Kind 0 takes media actions: InitEvent loads and starts the activity's player, and the
 * other actions drive playback, seeking, speed, skipping, stopping and background music through
 * PlayerService. Any other kind takes a number and applies it as the music volume. The service is
 * read from the activity on each emit and may be null; service calls are then skipped, while local
 * player setup still runs.
 */
package com.briroria.tappingsolution.screens.settings.customize;

import com.briroria.tappingsolution.screens.media.ChangeBackgroundMusic;
import com.briroria.tappingsolution.screens.media.SkipForwardEvent;
import com.briroria.tappingsolution.screens.media.InitEvent;
import com.briroria.tappingsolution.screens.media.PurchaseErrorCallback;
import com.briroria.tappingsolution.screens.media.PlayEvent;
import com.briroria.tappingsolution.screens.media.StopEvent;
import com.briroria.tappingsolution.screens.media.SkipBackwardEvent;
import com.briroria.tappingsolution.screens.media.SeekEvent;
import com.briroria.tappingsolution.screens.media.SettingsPlayerViewModel;
import com.briroria.tappingsolution.screens.media.PlaybackSpeedEvent;
import com.briroria.tappingsolution.screens.media.MediaAction;
import com.briroria.tappingsolution.services.media.PlayerService;

import androidx.media3.common.Player;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PlayerEventCollector implements FlowCollector {
    /**
     * 0 handles media actions; any other value handles music-volume numbers.
     */
    public final int kind;
    public final CustomizeTappingActivity activity;

    public PlayerEventCollector(CustomizeTappingActivity customizeTappingActivity, int kind) {
        this.kind = kind;
        this.activity = customizeTappingActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                MediaAction mediaAction = (MediaAction) value;
                int defaultIndex = CustomizeTappingActivity.DEFAULT_INDEX;
                CustomizeTappingActivity customizeTappingActivity = this.activity;
                SettingsPlayerViewModel viewModel = customizeTappingActivity.getViewModel();
                PlayerService playerService = customizeTappingActivity.playerService;
                if (mediaAction instanceof InitEvent) {
                    InitEvent initEvent = (InitEvent) mediaAction;
                    // Stores the event's player on the activity before the null check, so a null
                    // media clears the activity's reference and nothing more is done.
                    customizeTappingActivity.mediaPlayer = initEvent.media;
                    Player playbackPlayer = customizeTappingActivity.mediaPlayer;
                    if (playbackPlayer != null) {
                        // Replaces any queued items with the event's list rather than adding to
                        // them.
                        playbackPlayer.clearMediaItems();
                        playbackPlayer.setMediaItems(initEvent.mediaItems);
                        viewModel.changeBackgroundMusic("");
                        if (playerService != null) {
                            // Volume is taken from the view model's current musicVolume and
                            // applied before progress is reset.
                            playerService.setMusicVolume(((Number) viewModel.getMusicVolume().getValue()).floatValue());
                        }
                        if (playerService != null) {
                            playerService.resetProgress();
                        }
                        // Turns repeat off and sets full volume, then prepares the player with
                        // play-when-ready set, so the seek below starts playback at the saved
                        // position in item currentIndex.
                        playbackPlayer.setRepeatMode(0);
                        playbackPlayer.setVolume(1.0f);
                        playbackPlayer.prepare();
                        playbackPlayer.setPlayWhenReady(true);
                        // Start position is held in seconds; the player takes milliseconds.
                        playbackPlayer.seekTo(initEvent.currentIndex, (long) ((Number) viewModel.startPositionSeconds.getValue()).intValue() * 1000);
                        // The listener is given the view model, the player and the activity.
                        playbackPlayer.addListener(new CustomizePlayerListener(viewModel, playbackPlayer, customizeTappingActivity));
                    }
                } else if (mediaAction instanceof PlayEvent) {
                    if (playerService != null) {
                        playerService.startSessionPlayback();
                    }
                    if (playerService != null) {
                        playerService.startBackgroundMusic();
                    }
                } else if (mediaAction instanceof PurchaseErrorCallback) {
                    PurchaseErrorCallback purchaseErrorCallback = (PurchaseErrorCallback) mediaAction;
                    // Background music pauses only when the event sets pauseMusic, using
                    // musicPauseParam. The session pauses in either case whenever the service
                    // exists.
                    if (purchaseErrorCallback.pauseMusic && playerService != null) {
                        playerService.pauseBackgroundMusic(purchaseErrorCallback.musicPauseParam);
                    }
                    if (playerService != null) {
                        playerService.pauseSession();
                    }
                } else if (mediaAction instanceof SeekEvent) {
                    if (playerService != null) {
                        playerService.seekTo(((SeekEvent) mediaAction).position);
                    }
                } else if (mediaAction instanceof PlaybackSpeedEvent) {
                    if (playerService != null) {
                        playerService.setPlaybackSpeed(((PlaybackSpeedEvent) mediaAction).speed);
                    }
                } else if (mediaAction instanceof SkipBackwardEvent) {
                    if (playerService != null) {
                        playerService.skipBackward();
                    }
                } else if (mediaAction instanceof SkipForwardEvent) {
                    if (playerService != null) {
                        playerService.skipForward();
                    }
                } else if (mediaAction instanceof StopEvent) {
                    if (playerService != null) {
                        // Static call that takes the service as its argument.
                        PlayerService.stopServiceWithFadeOut(playerService);
                    }
                } else {
                    // Any MediaAction type not matched above that is also not
                    // ChangeBackgroundMusic throws NoWhenBranchMatchedException, so a new action
                    // type fails here until it has a branch.
                    if (!(mediaAction instanceof ChangeBackgroundMusic)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ChangeBackgroundMusic changeBackgroundMusic = (ChangeBackgroundMusic) mediaAction;
                    // A preview passes 15000 ms and a full change passes 0. For example, isPreview
                    // true sends 15000L to changeBackgroundMusic along with musicFileUrl.
                    long previewMillis = changeBackgroundMusic.isPreview ? 15000L : 0L;
                    if (playerService != null) {
                        // Volume is refreshed from musicVolume before the track changes.
                        playerService.setMusicVolume(((Number) viewModel.getMusicVolume().getValue()).floatValue());
                    }
                    if (playerService != null) {
                        playerService.changeBackgroundMusic(previewMillis, changeBackgroundMusic.musicFileUrl);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // The emitted value must be a Number. It goes straight to the service as the music
                // volume and is dropped when the service is null.
                float floatValue = ((Number) value).floatValue();
                PlayerService playerService = this.activity.playerService;
                if (playerService != null) {
                    playerService.setMusicVolume(floatValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
