/*
 * Captures the twenty-two arguments of MediaComposables.MediaControls and replays that call with
 * them when invoked with its two arguments. Both branches of the mode switch make the identical
 * call, and the flags value is always g_2.Q(1), since the constructor accepts changedBits but does
 * not store it.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.j_2;

import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel;
import com.briroria.tappingsolution.screens.media.MediaItem;

import app.download.DownloadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaControlsLambda implements Function2 {

    /**
     * Read once at the top of invoke; 0 and every other value lead to the same call, so any int is
     * accepted.
     */
    public final int mode;

    public final String title;

    public final String subtitle;

    /**
     * A DownloadState, forwarded unchanged as the third argument.
     */
    public final DownloadState item;

    public final boolean isActive;

    public final MediaItem state;

    /**
     * width, height and scale are forwarded as given; no range is checked here.
     */
    public final int width;

    public final int height;

    public final boolean isCompact;

    public final float scale;

    public final String label;

    public final boolean isEnabled;

    public final AudioPlayerViewModel player;

    public final Function0 onClick;

    public final Function0 onLongClick;

    public final Function0 onPlay;

    public final Function0 onPause;

    public final Function0 onSeek;

    public final Function0 onShare;

    public final Function0 onLike;

    public final Function1 onSelect;

    public final Function1 onChange;

    public final Function0 onClose;



    /**
     * Parameter order matches the MediaControls call, with changedBits and mode added at the end;
     * many parameters share a type, so swapping two Function0 arguments compiles but wires the
     * wrong action.
     */
    public MediaControlsLambda(String title,
            String subtitle,
            DownloadState item,
            boolean isActive,
            MediaItem state,
            int width,
            int height,
            boolean isCompact,
            float scale,
            String label,
            boolean isEnabled,
            AudioPlayerViewModel player,
            Function0 onClick,
            Function0 onLongClick,
            Function0 onPlay,
            Function0 onPause,
            Function0 onSeek,
            Function0 onShare,
            Function0 onLike,
            Function1 onSelect,
            Function1 onChange,
            Function0 onClose,
            int changedBits,
            final int mode){
        // mode is the only one of the two trailing ints that is kept; changedBits is dropped.
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.item = item;
        this.isActive = isActive;
        this.state = state;
        this.width = width;
        this.height = height;
        this.isCompact = isCompact;
        this.scale = scale;
        this.label = label;
        this.isEnabled = isEnabled;
        this.player = player;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.onShare = onShare;
        this.onLike = onLike;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        final int mode = this.mode;
        final j_2 c = (j_2) composer;
        switch (mode) {
            case 0: {
                // The cast only checks that the second argument is an Integer; its value is not
                // used, so a non-Integer throws ClassCastException before the call.
                intValue = (Integer) intValue;
                // The first argument is cast to j_2 and passed second to last, followed by
                // g_2.Q(1).
                MediaComposables.MediaControls(title, subtitle, item, isActive, state, width, height, isCompact, scale, label, isEnabled, player, onClick, onLongClick, onPlay, onPause, onSeek, onShare, onLike, onSelect, onChange, onClose, (j_2) c, g_2.Q(1));
                return Unit.INSTANCE;
            }
            default: {
                intValue = (Integer) intValue;
                MediaComposables.MediaControls(title, subtitle, item, isActive, state, width, height, isCompact, scale, label, isEnabled, player, onClick, onLongClick, onPlay, onPause, onSeek, onShare, onLike, onSelect, onChange, onClose, (j_2) c, g_2.Q(1));
                return Unit.INSTANCE;
            }
        }
    }
}
