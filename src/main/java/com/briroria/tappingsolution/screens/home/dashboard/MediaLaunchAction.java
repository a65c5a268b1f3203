/*
 * Zero-argument callback built for one tapping media item. invoke reads the stored context, media
 * and mediaIndex and passes the context, the media's id and the index to v9.e_2.J, then returns
 * Unit.INSTANCE. The variant chosen at construction selects a switch case, and all four branches
 * make that same call.
 */
package com.briroria.tappingsolution.screens.home.dashboard;

import android.content.Context;

import com.briroria.tappingsolution.models.tapping.TappingMedia;
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaLaunchAction implements Function0 {
    public final int $variant;
    public final Context $context;
    public final TappingMedia $media;
    public final int $mediaIndex;

    /**
     * The parameter order (context, media, mediaIndex, variant) differs from the field order, and
     * callers pass variant last.
     */
    public MediaLaunchAction(Context context, TappingMedia media, int mediaIndex, int variant) {
        $variant = variant;
        $context = context;
        $media = media;
        $mediaIndex = mediaIndex;
    }

    @Override
    public final Object invoke() {
        int variant = $variant;
        int mediaIndex = $mediaIndex;
        TappingMedia media = $media;
        Context context = $context;
        // Every variant opens the session details of the media
        switch (variant) {
            case 0: {
                int defaultIndex = SessionDetailsActivity.DEFAULT_INDEX;
                // media must be non-null, because its id is read before the call.
                v9.e_2.J(context, media.getMediaId(), mediaIndex);
                return Unit.INSTANCE;
            }
            case 1: {
                int defaultIndex = SessionDetailsActivity.DEFAULT_INDEX;
                v9.e_2.J(context, media.getMediaId(), mediaIndex);
                return Unit.INSTANCE;
            }
            case 2: {
                int defaultIndex = SessionDetailsActivity.DEFAULT_INDEX;
                v9.e_2.J(context, media.getMediaId(), mediaIndex);
                return Unit.INSTANCE;
            }
            default: {
                int defaultIndex = SessionDetailsActivity.DEFAULT_INDEX;
                v9.e_2.J(context, media.getMediaId(), mediaIndex);
                return Unit.INSTANCE;
            }
        }
    }
}
