/*
 * Holds every argument of one PlayerControls call so the call can be replayed later as a
 * two-argument function. invoke takes a Composer and an Integer it does not use. It passes the
 * nine stored values unchanged, the composer, and a flag word built from the stored changed value
 * to AudioPlayerControllersKt.PlayerControls. All fields are final and set once in the
 * constructor.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailSetupViewModel implements Function2 {

    public final long firstLong;

    public final boolean flag;

    public final Function0 action;

    public final long secondLong;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    public final Function1 thirdCallback;

    public final SliderStates sliderStates;

    public final Function1 fourthCallback;

    public final int changed;

    public EmailSetupViewModel(long firstLong, boolean flag, Function0 action, long secondLong, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, SliderStates sliderStates, Function1 fourthCallback, int changed) {
        this.firstLong = firstLong;
        this.flag = flag;
        this.action = action;
        this.secondLong = secondLong;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.sliderStates = sliderStates;
        this.fourthCallback = fourthCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The flags come only from the constructor's changed value, with bit 0 forced on before
        // g_2.Q. For changed = 6, the value handed to g_2.Q is 7.
        int changedFlags = androidx.compose.runtime.g_2.Q(this.changed | 1);
        AudioPlayerControllersKt.PlayerControls(this.firstLong, this.flag, this.action, this.secondLong, this.firstCallback, this.secondCallback, this.thirdCallback, this.sliderStates, this.fourthCallback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
