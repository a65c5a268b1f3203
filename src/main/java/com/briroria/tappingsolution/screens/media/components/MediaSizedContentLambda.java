/*
 * Stores the arguments of one MediaSizedContent call and replays that call when invoked with a
 * Composer. The second, Integer argument is unboxed but otherwise ignored.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaSizedContentLambda implements Function2 {

    public final boolean flag;

    public final float value;

    public final androidx.compose.runtime.internal.a_2 content;

    public final int changed;

    public MediaSizedContentLambda(boolean flag, float value, androidx.compose.runtime.internal.a_2 content, int changed) {
        this.flag = flag;
        this.value = value;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The stored changed value is passed with bit 0 set before it reaches g_2.Q. For example,
        // 0 becomes 1 and 4 becomes 5; a value that already has bit 0 set stays as it is.
        int changedFlags = androidx.compose.runtime.g_2.Q(this.changed | 1);
        AudioPlayerControllersKt.MediaSizedContent(this.flag, this.value, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
