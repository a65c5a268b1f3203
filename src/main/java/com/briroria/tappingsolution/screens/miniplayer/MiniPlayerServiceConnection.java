/*
 * Connects MiniPlayerViewModel to the media service through Android's binding callbacks. On
 * connect, the service is taken from a MediaBinder and kept only if it is a MiniPlayerService. The
 * view model is then marked bound, and any current inspiration is started. On disconnect, both the
 * service reference and the bound flag are cleared.
 */
package com.briroria.tappingsolution.screens.miniplayer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration;
import com.briroria.tappingsolution.services.media.BaseMediaService;
import com.briroria.tappingsolution.services.media.MediaBinder;
import com.briroria.tappingsolution.services.media.MiniPlayerService;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MiniPlayerServiceConnection implements ServiceConnection {
    public final MiniPlayerViewModel viewModel;

    public MiniPlayerServiceConnection(MiniPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        MediaBinder mediaBinder;
        // A binder of another type, or null, leaves the service null, yet the view model is still
        // marked bound below.
        if (binder instanceof MediaBinder) {
            mediaBinder = (MediaBinder) binder;
        } else {
            mediaBinder = null;
        }
        BaseMediaService service;
        if (mediaBinder != null) {
            service = mediaBinder.service;
        } else {
            service = null;
        }
        MiniPlayerService playerService = service instanceof MiniPlayerService ? (MiniPlayerService) service : null;
        MiniPlayerViewModel viewModel = this.viewModel;
        viewModel.playerService = playerService;
        viewModel.isServiceBound = true;
        MutableStateFlow<Boolean> mutableIsBuffering = viewModel.mutableIsBuffering;
        DailyInspiration currentInspiration = viewModel.getCurrentInspiration().getValue();
        // With no current inspiration, nothing plays and the buffering flag stays as it is.
        if (currentInspiration != null) {
            MiniPlayerService boundService = viewModel.playerService;
            if (boundService != null) {
                boundService.playInspiration(currentInspiration);
            }
            // Playback was requested before the service was bound
            if (mutableIsBuffering.getValue()) {
                // The flag is cleared first and then togglePlayPause runs. It also runs when
                // playerService is null.
                mutableIsBuffering.setValue(Boolean.FALSE);
                viewModel.togglePlayPause();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        MiniPlayerViewModel viewModel = this.viewModel;
        // playerService stays null until the next onServiceConnected.
        viewModel.playerService = null;
        viewModel.isServiceBound = false;
    }
}
