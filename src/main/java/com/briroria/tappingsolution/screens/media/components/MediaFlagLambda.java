/*
 * Replays a MediaFlag call as a two-argument function, passing the stored flag and value with the
 * given composer to AudioPlayerControllersKt.MediaFlag.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaFlagLambda implements Function2 {

    public final boolean flag;

    public final float value;

    public MediaFlagLambda(float value, int changed, boolean flag) {
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The constructor's changed argument is never stored, so the flags always come from the
        // constant 1.
        int changedFlags = androidx.compose.runtime.g_2.Q(1);
        AudioPlayerControllersKt.MediaFlag(this.flag, this.value, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
