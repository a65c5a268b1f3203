package com.briroria.tappingsolution.screens.series.viewholders;

import android.view.View;

/**
 * Click listener that forwards the click to onPlayClicked on the session holder, passing the
 * isPlaying flag captured at construction.
 */
public final class SeriesClickListener2 implements View.OnClickListener {
    public final int variant;
    public final SessionItemViewHolder holder;
    public final boolean isPlaying;

    public SeriesClickListener2(SessionItemViewHolder holder, boolean isPlaying, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.isPlaying = isPlaying;
    }

    @Override
    public final void onClick(View view) {
        // Every variant makes the same call, so the variant number has no effect. isPlaying is not
        // re-read when the click happens, only at construction.
        switch (variant) {
            case 0:
                holder.onPlayClicked(isPlaying);
                return;
            case 1:
                holder.onPlayClicked(isPlaying);
                return;
            case 2:
                holder.onPlayClicked(isPlaying);
                return;
            default:
                holder.onPlayClicked(isPlaying);
                return;
        }
    }
}
