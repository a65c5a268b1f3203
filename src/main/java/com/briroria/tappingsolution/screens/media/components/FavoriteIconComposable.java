/*
 * Emits a favorite icon of size 24 whose drawable and tint depend on the captured isFavorite flag,
 * always with the description "Favorite icon".
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.material3.v2_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.l_2;
import androidx.compose.ui.Modifier;

import com.briroria.tappingsolution.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ModifierUtils;

public final class FavoriteIconComposable implements Function2 {

    public final boolean isFavorite;

    public final long tint;



    /**
     * Parameters come in as tint then flag, the reverse of the field order.
     */
    public FavoriteIconComposable(long tint,
            boolean isFavorite){
        this.isFavorite = isFavorite;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = (Integer) changedArg;

        final ComposerImpl composerImpl = (ComposerImpl) composer;
        // shouldExecute gets whether the low two bits of changed differ from 2, plus bit 0; when
        // it returns false, skipToGroupEnd keeps the earlier output instead of emitting the icon
        // again.
        if (!composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            composerImpl.skipToGroupEnd();
        } else {
            final Modifier modifier = ModifierUtils.size(l_2.a, 24);
            // A favorite takes its tint from x_2.i and the ic_favorite drawable; otherwise the
            // captured tint and ic_favorite_white are used.
            final long tint = this.isFavorite
                    ? androidx.compose.ui.graphics.x_2.i
                    : this.tint;
            v2_2.a(android.support.v4.media.session.b_2.E(this.isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_white, composer, 0),
                    "Favorite icon", modifier, tint, composer, 440, 0);
        }
        return Unit.INSTANCE;
    }
}
