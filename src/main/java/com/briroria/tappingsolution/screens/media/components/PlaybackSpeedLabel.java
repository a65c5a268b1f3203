/*
 * Draws a stored playback speed as a full-width text label such as "1.5x" each time it is invoked
 * with a Composer and its changed flags.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.material3.o6_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import d0.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaybackSpeedLabel implements Function2 {

    public final float speed;

    public PlaybackSpeedLabel(float speed) {
        this.speed = speed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Integer) changedObject).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When changed & 3 equals 2, no parameter is reported as changed. If shouldExecute then
        // allows skipping, the label is not emitted again and skipToGroupEnd keeps the previous
        // output.
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            float speed = this.speed;
            // The cast truncates toward zero. 2.0f gives 2, which equals speed. 1.5f gives 1,
            // which does not, so the Float itself is printed.
            int wholeSpeed = (int) speed;
            // Whole speeds are shown without a fraction, e.g. "2x" instead of "2.0x".
            String label = String.valueOf(speed == wholeSpeed ? (Object) Integer.valueOf(wholeSpeed) : Float.valueOf(speed)) + "x";
            long color = androidx.compose.ui.graphics.x_2.e;
            o6_2.c(label, u1_2.d(Modifier.Companion, 1.0f), color, au.g_2.t(14), null, null, null, 0L, null, f2.j_2.a(3), 0L, 0, false, 0, 0, null, null, composer, 25008, 0, 261096);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
